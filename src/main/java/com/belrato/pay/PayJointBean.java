/*
 * Holds the values a caller sets before building a payment request: one getter and setter per
 * field, with no logic. JointQrCode and PayRechargeData read these getters to fill their parameter
 * maps. The signing builders and disposeReturnData also read jDSRSA, and the signing builders read
 * priRSA; neither value is placed in a request map. Every field is a String, so amounts and times
 * are passed on exactly as set, and anything left unset reaches the maps as null.
 */
package com.belrato.pay;

public class PayJointBean {
    /**
     * This value is both the HMAC key and the text appended after "&key=" when digests are
     * computed.
     */
    private String jDSRSA;
    /**
     * This Base64 private-key string is handed to RSA.sign in the signing branches.
     */
    private String priRSA;

    //商户号
    private String mch_id;
    //分配给集团的id
    private String jds_org_id;
    //分配给服务商的id
    private String jds_app_id;
    //平台内部定义的商户id
    private String jds_user_id;
    //支付操作员
    private String operator_id;
    //    商户门店编号
    private String store_id;
    //    商户会员卡号
    private String member_card_id;
    /**
     * Despite its name this is a plain field, accessed through getGetRechargeDetail and
     * setGetRechargeDetail. PayRechargeData sends it as recharge_detail only when trade_type is
     * exactly "Recharge".
     */
    private String getRechargeDetail;
    //    平台会员用户的ID
    private String member_user_id;
    //商品描述
    private String body;
    //随机字符串
    private String nonce_str;
    //商户订单号
    private String out_trade_no;
    //第三方上送订单号
    private String third_trade_no;
    //订单标记金额
    private String total_amount;
    //订单真是支付金额
    private String pay_amount;
    //第三方上送订单金额
    private String order_amount;
    //通道类型
    private String channel_type;
    //终端创建时间
    private String create_time;
    //终端IP地址
    private String device_create_ip;
    //交易类型
    private String trade_type;
    /**
     * Of the two builders, only PayRechargeData sends this value.
     */
    private String auth_code;
    /**
     * Both builders send remark.
     */
    private String remark;

    /**
     * Operator, store and member values are read only by PayRechargeData.
     */
    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getMember_card_id() {
        return member_card_id;
    }

    public void setMember_card_id(String member_card_id) {
        this.member_card_id = member_card_id;
    }

    public String getMember_user_id() {
        return member_user_id;
    }

    public void setMember_user_id(String member_user_id) {
        this.member_user_id = member_user_id;
    }

    /**
     * PayRechargeData copies this value into trade_type. JointQrCode ignores it and always sends
     * "Consume".
     */
    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getjDSRSA() {
        return jDSRSA;
    }

    public void setjDSRSA(String jDSRSA) {
        this.jDSRSA = jDSRSA;
    }

    public String getPriRSA() {
        return priRSA;
    }

    public void setPriRSA(String priRSA) {
        this.priRSA = priRSA;
    }

    /**
     * JointQrCode reads this twice, once for mch_id and once for device_id.
     */
    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getJds_org_id() {
        return jds_org_id;
    }

    public void setJds_org_id(String jds_org_id) {
        this.jds_org_id = jds_org_id;
    }

    public String getJds_app_id() {
        return jds_app_id;
    }

    public void setJds_app_id(String jds_app_id) {
        this.jds_app_id = jds_app_id;
    }

    public String getJds_user_id() {
        return jds_user_id;
    }

    public void setJds_user_id(String jds_user_id) {
        this.jds_user_id = jds_user_id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getThird_trade_no() {
        return third_trade_no;
    }

    public void setThird_trade_no(String third_trade_no) {
        this.third_trade_no = third_trade_no;
    }

    /**
     * The three amount fields are signed as the exact strings stored, so a caller must format them
     * before signing.
     */
    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDevice_create_ip() {
        return device_create_ip;
    }

    public void setDevice_create_ip(String device_create_ip) {
        this.device_create_ip = device_create_ip;
    }

    /**
     * This getter's name mirrors the field name, so the getter carries a doubled "get" prefix.
     */
    public String getGetRechargeDetail() {
        return getRechargeDetail;
    }

    public void setGetRechargeDetail(String getRechargeDetail) {
        this.getRechargeDetail = getRechargeDetail;
    }

}
