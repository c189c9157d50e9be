/*
 * Builds the parameter set for a "pay.jds.app.authpay" request from a PayJointBean, in the same
 * two-branch way as JointQrCode. A non-empty sign returns the full map as JSON, and an empty sign
 * returns a URL-encoded RSA signature over an uppercase HMAC-SHA256 digest. Compared with
 * JointQrCode, it adds member, auth_code, operator and store fields, takes trade_type from the
 * bean, and includes recharge_detail only for recharge trades. The other static methods return
 * JSON templates of empty strings built in HashMaps, so their key order follows HashMap iteration.
 */
package com.belrato.pay;

import android.text.TextUtils;

import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PayRechargeData {
    /**
     * 获取充值支付的全部数据
     */
    public static String getPayEncryption(String sign, PayJointBean payRechargeBean) {
        //定义请求map
        Map<String, String> paramMap = new TreeMap<>();
        // The service value determines which payment operation this request names, and it is part
        // of the signed payload.
        paramMap.put("service", "pay.jds.app.authpay");
        paramMap.put("version", "1.0");
        paramMap.put("mch_id", payRechargeBean.getMch_id());
        paramMap.put("jds_org_id", payRechargeBean.getJds_org_id());
        paramMap.put("jds_app_id", payRechargeBean.getJds_app_id());
        paramMap.put("jds_user_id", payRechargeBean.getJds_user_id());
        paramMap.put("body", payRechargeBean.getBody());
        // The scene is fixed at "bar_code", and the code itself travels in auth_code below.
        paramMap.put("scene", "bar_code");
        paramMap.put("nonce_str", payRechargeBean.getNonce_str());
        paramMap.put("member_card_id", payRechargeBean.getMember_card_id());
        paramMap.put("member_user_id", payRechargeBean.getMember_user_id());
        paramMap.put("out_trade_no", payRechargeBean.getOut_trade_no());
        paramMap.put("third_trade_no", payRechargeBean.getThird_trade_no());
        paramMap.put("total_amount", payRechargeBean.getTotal_amount());
        paramMap.put("pay_amount", payRechargeBean.getPay_amount());
        paramMap.put("order_amount", payRechargeBean.getOrder_amount());
        // The fund_bill_list text comes from getBillList's HashMap. Its key order is whatever that
        // map yields, and that text is what gets signed.
        paramMap.put("fund_bill_list", getBillList());
        // Sign is inserted only when supplied, so the signing branch never hashes a sign field.
        if (!TextUtils.isEmpty(sign)) {
            paramMap.put("sign", sign);
        }
        paramMap.put("channel_type", payRechargeBean.getChannel_type());
        paramMap.put("auth_code", payRechargeBean.getAuth_code());
        paramMap.put("create_time", payRechargeBean.getCreate_time());
        paramMap.put("operator_id", payRechargeBean.getOperator_id());
        paramMap.put("store_id", payRechargeBean.getStore_id());
        paramMap.put("device_create_ip", payRechargeBean.getDevice_create_ip());
        paramMap.put("device_type", "Android");
        paramMap.put("trade_type", payRechargeBean.getTrade_type());
        // Only the exact, case-sensitive "Recharge" adds recharge_detail. Any other value,
        // including null, leaves the key absent, so it is neither sent nor signed.
        if ("Recharge".equals(payRechargeBean.getTrade_type())) {
            paramMap.put("recharge_detail", payRechargeBean.getGetRechargeDetail());
        }
        paramMap.put("remark", payRechargeBean.getRemark());


        // The TreeMap already gives this key order; the list form is what
        // WXPayUtil.getStringBuffer takes.
        List<Map.Entry<String, String>> paramList = new ArrayList<Map.Entry<String, String>>(paramMap.entrySet());
        Collections.sort(paramList, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        // This uses the same emptiness test as the sign insertion above, so the branch always
        // matches the map's contents.
        if (!TextUtils.isEmpty(sign)) {
            return JsonUtil.parseMapToJson(paramMap);
        } else {
            // The digest input is the rendered sorted parameters followed by "&key=" and jDSRSA,
            // and jDSRSA is also the HMAC key. The uppercased hex is then RSA-signed with priRSA,
            // and the signature goes directly to WXPayUtil.toURLEncoded.
            String signStr = WXPayUtil.sha256_HMAC(WXPayUtil.getStringBuffer(paramList) + "&key=" + payRechargeBean.getjDSRSA(), payRechargeBean.getjDSRSA()).toUpperCase();
            LogUtils.d("====================签名文件================" + signStr);
            return WXPayUtil.toURLEncoded(RSA.sign(signStr, payRechargeBean.getPriRSA(), true));
        }
    }

    /**
     * This is a goods-detail template of thirteen keys with empty values, serialized from a
     * HashMap.
     */
    public static String getShopDetail() {
        Map<String, String> parmMap = new HashMap<>();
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
     * This is the only template used in this class; it supplies the fund_bill_list value.
     */
    public static String getBillList() {
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("fund_channel", "");
        parmMap.put("amount", "");
        parmMap.put("real_amount", "");
        parmMap.put("bank_code", "");
        return JsonUtil.parseMapToJson(parmMap);
    }

    /**
     * This recharge-detail template has five keys, spelled as they appear, all with empty values.
     */
    public static String getRechargeDatail() {
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("recharge_ template_id", "");
        parmMap.put("recharge_title", "");
        parmMap.put("recharge_income_money", "");
        parmMap.put("recharge_pay_money", "");
        parmMap.put("recharge_give_money", "");
        return JsonUtil.parseMapToJson(parmMap);
    }

    /**
     * This discount template has six empty-valued keys.
     */
    public static String getDiscount() {
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("goods_id", "");
        parmMap.put("goods_name", "");
        parmMap.put("discount_amount", "");
        parmMap.put("voucher_id", "");
        parmMap.put("voucher_name", "");
        parmMap.put("voucher_type", "");
        return JsonUtil.parseMapToJson(parmMap);
    }

    /**
     * This voucher template has twelve empty-valued keys, spelled as they appear.
     */
    public static String getVoucherDetail() {
        Map<String, String> parmMap = new HashMap<>();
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
        parmMap.put("voucher_real_ amount", "");
        return JsonUtil.parseMapToJson(parmMap);
    }

    /**
     * This scene-info template has four empty-valued keys.
     */
    public static String getSceneInfo() {
        Map<String, String> parmMap = new HashMap<>();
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
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("sys_service_provider_id", "");
        parmMap.put("industry_reflux_info", "");
        parmMap.put("card_type", "");
        return JsonUtil.parseMapToJson(parmMap);
    }
}
