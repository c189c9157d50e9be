/*
 * Sends a payment request to the pay gateway and checks the signed reply before reporting success.
 * goEstablishQRCode builds an encrypted JSON payload from payJoint, posts it with OkGo and reads
 * the reply into a map. It reports pPaySuccess only when three status fields equal SUCCESS and
 * RSA.verify passes. Every other path reports through pPayError with code 40202 and the pay type
 * derived from the auth code.
 */
package com.belrato.ui.mvp.module;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.pay.JointQrCode;
import com.belrato.pay.PayJointBean;
import com.belrato.pay.PayRechargeData;
import com.belrato.pay.RSA;
import com.belrato.pay.TestEnty;
import com.belrato.pay.WXPayUtil;
import com.belrato.ui.mvp.impl.QrCodeRechargeImpl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cybevo.common.utils.common.LogUtils;

import java.util.Map;

public class QrCodeRechargeModule extends BaseModule implements QrCodeRechargeImpl.QrCodeRechargeModule {

    public QrCodeRechargeModule(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    @Override
    public void goEstablishQRCode(Context context, PayJointBean payJoint, String mObtain, EstablishQRCodeListener mEstablishQRCodeListener) {
        String datas = "";
        // The payload comes from two passes of PayRechargeData.getPayEncryption with the same
        // payJoint, the second pass taking the first pass's output.
        String json_data = PayRechargeData.getPayEncryption(datas, payJoint);
        String jsons = PayRechargeData.getPayEncryption(json_data, payJoint);
        LogUtils.d("------二维码上传到后台的" + jsons);
        // The request is tagged with mvpActivity, which lets OkGo cancel it by that tag. The JSON
        // content type and accept headers are set explicitly.
        OkGo.<String>post("https://pay.gateway.example:448/api/JdsPay/mAuthPay").tag(mvpActivity)
                .upJson(jsons)
                .headers("Content-Type","application/json").headers("Accept","application/json")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // The pay type depends only on the auth code, so it is ready for both
                        // success and error reports whatever the reply contains.
                        String PayType = WXPayUtil.JumpPayType(payJoint.getAuth_code());
                        LogUtils.d("获取到的结果-------" + result);
                        // Wrap the raw response so Gson reads it into TestEnty's map
                        result = "{baseJson:" + result + "}";
                        Gson gson = new Gson();
                        TestEnty modify = gson.fromJson(result, TestEnty.class);
                        Map<String, Object> responseDatas = modify.getBaseJson();
                        Object result_code = responseDatas.get("result_code");
                        Object return_code = responseDatas.get("return_code");
                        Object trade_state = responseDatas.get("trade_state");
                        Object return_msg = responseDatas.get("return_msg");
                        Object sign = responseDatas.get("sign");
                        // All five fields must be present. If any is missing, for example a reply
                        // with no sign, the fixed failure message is reported instead of
                        // return_msg.
                        if (result_code != null && return_code != null && trade_state != null && sign != null && return_msg != null) {
                            if ("SUCCESS".equals(result_code.toString()) && "SUCCESS".equals(return_code.toString()) && "SUCCESS".equals(trade_state.toString()) && !TextUtils.isEmpty(sign.toString())) {
                                String disposeData = JointQrCode.disposeReturnData(responseDatas, payJoint);
                                // The sign is URL-decoded before checking. The data checked is
                                // rebuilt from the reply map and payJoint by
                                // JointQrCode.disposeReturnData and verified with mObtain, so
                                // success needs both the three SUCCESS values and a passing
                                // RSA.verify.
                                boolean verify = RSA.verify(disposeData, WXPayUtil.toURLDecode(sign.toString()), mObtain, true);
                                if (verify) {
                                    //验证成功,回掉支付成功
                                    mEstablishQRCodeListener.pPaySuccess(true, PayType, payJoint.getPay_amount());
                                } else {
                                    mEstablishQRCodeListener.pPayError(return_msg.toString(), PayType, 40202);
                                }
                            } else {
                                // For example, a reply with result_code and return_code SUCCESS
                                // but trade_state NOTPAY lands here and passes the gateway's
                                // return_msg on.
                                mEstablishQRCodeListener.pPayError(return_msg.toString(), PayType, 40202);
                            }
                        } else {
                            mEstablishQRCodeListener.pPayError("支付失败", PayType, 40202);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport errors report OkGo's response message under the same 40202
                        // code used for rejected payments.
                        String PayType = WXPayUtil.JumpPayType(payJoint.getAuth_code());
                        mEstablishQRCodeListener.pPayError(response.message(), PayType, 40202);
                    }
                });
    }

}
