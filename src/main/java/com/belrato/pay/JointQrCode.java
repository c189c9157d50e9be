/*
 * Builds the parameter set for a "pay.jds.app.dqr" request from a PayJointBean, and either returns
 * it as JSON (when a sign is supplied) or returns a URL-encoded RSA signature over an HMAC-SHA256
 * digest of those parameters (when no sign is given). The two branches share the same field set:
 * the digest covers every field except sign, and the JSON branch adds the supplied sign.
 * disposeReturnData recomputes the same kind of digest over a response map, using the bean's
 * jDSRSA value as both the "&key=" suffix and the HMAC key. The remaining static methods produce
 * JSON templates whose values are all empty strings.
 */
package com.belrato.pay;

import android.text.TextUtils;

import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class JointQrCode {

    /**
     * A non-empty sign selects the JSON branch, and a null or empty sign selects the signing
     * branch. Fixed values are service, version "1.0", scene "bar_code", device_type "Android" and
     * trade_type "Consume", so the bean's trade_type is ignored here. Unset bean fields go into
     * the map as null values.
     */
    public static String getPayJointData(String sign, PayJointBean payJointBean) {
        //定义请求map
        Map<String, String> paramMap = new TreeMap<>();
        //系列号
        paramMap.put("service", "pay.jds.app.dqr");
        //版本号
        paramMap.put("version", "1.0");
        //商户号
        paramMap.put("mch_id", payJointBean.getMch_id());
        //分配给集团的id
        paramMap.put("jds_org_id", payJointBean.getJds_org_id());
        //分配给服务商的id
        paramMap.put("jds_app_id", payJointBean.getJds_app_id());
        //平台内部定义的商户id
        paramMap.put("jds_user_id", payJointBean.getJds_user_id());
        //商品描述
        paramMap.put("body", payJointBean.getBody());
        //用户行为
        paramMap.put("scene", "bar_code");
        //随机字符串
        paramMap.put("nonce_str", payJointBean.getNonce_str());
        //商户订单号
        paramMap.put("out_trade_no", payJointBean.getOut_trade_no());
        //第三方上送订单号
        paramMap.put("third_trade_no", payJointBean.getThird_trade_no());
        //订单标记金额
        paramMap.put("total_amount", payJointBean.getTotal_amount());
        //订单真是支付金额
        paramMap.put("pay_amount", payJointBean.getPay_amount());
        //第三方上送订单金额
        paramMap.put("order_amount", payJointBean.getOrder_amount());
        //支付金额明细
        paramMap.put("fund_bill_list", getFundBillList());
        //商户签名
        if (!TextUtils.isEmpty(sign)) {
            // Sign is inserted only when supplied, so in the signing branch it never takes part in
            // its own digest.
            paramMap.put("sign", sign);
        }
        //通道类型
        paramMap.put("channel_type", payJointBean.getChannel_type());
        //终端创建时间
        paramMap.put("create_time", payJointBean.getCreate_time());
        //设备号
        paramMap.put("device_id", payJointBean.getMch_id());
        //终端IP地址
        paramMap.put("device_create_ip", payJointBean.getDevice_create_ip());
        //设备型号
        paramMap.put("device_type", "Android");
        //消费类型
        paramMap.put("trade_type", "Consume");
        //商户订单备注
        paramMap.put("remark", payJointBean.getRemark());

        // The TreeMap already orders keys by String.compareTo, so this sort keeps the same order.
        // The sorted list is what WXPayUtil.getStringBuffer consumes.
        List<Map.Entry<String, String>> paramList = new ArrayList<Map.Entry<String, String>>(paramMap.entrySet());
        Collections.sort(paramList, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        // This repeats the emptiness test used for sign above, so the branch taken always matches
        // whether sign was put in the map.
        if (!TextUtils.isEmpty(sign)) {
            return JsonUtil.parseMapToJson(paramMap);
        } else {
            // The text fed to the HMAC is getStringBuffer's rendering of the sorted entries
            // followed by "&key=" and jDSRSA. That same jDSRSA value is also the HMAC key, and the
            // hex digest is uppercased before RSA signing with the priRSA string.
            String signStr = WXPayUtil.sha256_HMAC(WXPayUtil.getStringBuffer(paramList) + "&key=" + payJointBean.getjDSRSA(), payJointBean.getjDSRSA()).toUpperCase();
            LogUtils.d("====================签名文件================" + signStr);
            String sign11 = RSA.sign(signStr, payJointBean.getPriRSA(), true);
            // A null RSA signature is logged and returned as null instead of being URL-encoded.
            if (sign11 == null) {
                LogUtils.d("------sign返回为空");
                return null;
            }
            return WXPayUtil.toURLEncoded(sign11);
        }
    }

    /**
     * This method removes "sign" from the caller's map, so it mutates the argument. A caller that
     * needs the received sign must read it first. The remaining entries, sorted by key with
     * "&key=" plus jDSRSA appended, give an uppercase hex HMAC computed the same way as the
     * request digest.
     */
    public static String disposeReturnData(Map<String, Object> paramMap, PayJointBean payJointBean){
        paramMap.remove("sign");
        // The incoming map can be of any Map type, so here the explicit sort, not the map, fixes
        // the key order.
        List<Map.Entry<String, Object>> paramList = new ArrayList<Map.Entry<String, Object>>(paramMap.entrySet());
        Collections.sort(paramList, new Comparator<Map.Entry<String, Object>>() {
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        // getStringBufferObject is the Object-valued counterpart of getStringBuffer. The suffix,
        // key and uppercasing are identical, so a response carrying the same fields as a request
        // yields the same digest.
        String returnStr = WXPayUtil.sha256_HMAC(WXPayUtil.getStringBufferObject(paramList) + "&key=" + payJointBean.getjDSRSA(), payJointBean.getjDSRSA()).toUpperCase();
        return returnStr;
    }

    /**
     * This is a goods-detail template with every key mapped to an empty string. Because it uses a
     * TreeMap, the keys come out in alphabetical order before JsonUtil serializes them.
     */
    public static String getGoodsDetail() {
        Map<String, String> parmMap = new TreeMap<>();
        parmMap.put("goods_id", "");
        parmMap.put("goods_name", "");
        parmMap.put("quantity", "");
        parmMap.put("price", "");
        parmMap.put("trade_price", "");
        parmMap.put("goods_category", "");
        parmMap.put("goods_category_name", "");
        parmMap.put("body", "");
        parmMap.put("show_url", "");
        parmMap.put("goods_size", "");
        parmMap.put("goods_style", "");
        parmMap.put("goods_color", "");
        parmMap.put("goods_attach", "");
        return JsonUtil.parseMapToJson(parmMap);
    }

    /**
     * Within this class only this template is used. Its JSON text becomes the fund_bill_list
     * value, so it is part of the signed payload.
     */
    public static String getFundBillList() {
        Map<String, String> parmMap = new TreeMap<>();
        parmMap.put("fund_channel", "");
        parmMap.put("amount", "");
        parmMap.put("real_amount", "");
        parmMap.put("bank_code", "");
        return JsonUtil.parseMapToJson(parmMap);
    }

    /**
     * This voucher-detail template follows the same pattern: twelve keys, each with an empty
     * value, held in a sorted map.
     */
    public static String getVoucherDetailList() {
        Map<String, String> parmMap = new TreeMap<>();
        parmMap.put("id", "");
        parmMap.put("name", "");
        parmMap.put("type", "");
        parmMap.put("amount", "");
        parmMap.put("merchant_contribute", "");
        parmMap.put("other_contribute", "");
        parmMap.put("memo", "");
        parmMap.put("template_id", "");
        parmMap.put("purchase_buyer_contribute", "");
        parmMap.put("purchase_merchant_contribute", "");
        parmMap.put("purchase_jds_contribute", "");
        parmMap.put("voucher_real_amount", "");
        return JsonUtil.parseMapToJson(parmMap);
    }

    /**
     * This discount-detail template has six empty-valued keys.
     */
    public static String getDiscountDetails() {
        Map<String, String> parmMap = new TreeMap<>();
        parmMap.put("goods_id", "");
        parmMap.put("goods_name", "");
        parmMap.put("discount_amount", "");
        parmMap.put("voucher_id", "");
        parmMap.put("voucher_name", "");
        parmMap.put("voucher_type", "");
        return JsonUtil.parseMapToJson(parmMap);
    }

    /**
     * This scene-info template has four empty-valued keys.
     */
    public static String getSceneInfo() {
        Map<String, String> parmMap = new TreeMap<>();
        parmMap.put("id", "");
        parmMap.put("name", "");
        parmMap.put("area_code", "");
        parmMap.put("address", "");
        return JsonUtil.parseMapToJson(parmMap);
    }

    /**
     * This extend-params template has three empty-valued keys.
     */
    public static String getExtendParams() {
        Map<String, String> parmMap = new TreeMap<>();
        parmMap.put("sys_service_provider_id", "");
        parmMap.put("industry_reflux_info", "");
        parmMap.put("card_type", "");
        return JsonUtil.parseMapToJson(parmMap);
    }
}
