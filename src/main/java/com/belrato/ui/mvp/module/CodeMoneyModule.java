/*
 * Creates a dynamic payment QR code. It builds a JSON message from a PayJointBean and posts it
 * with OkGo. When the reply's return_code and trade_state are both SUCCESS, it checks the reply's
 * RSA signature with the caller's public key before handing the QR URL to the listener. Every
 * failure path calls pSetUpQRCodeError with code 40202, carrying either the server's return_msg, a
 * fixed text or the transport message. The request is tagged with the activity, so OkGo can cancel
 * it by that tag.
 */
package com.belrato.ui.mvp.module;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.pay.JointQrCode;
import com.belrato.pay.PayJointBean;
import com.belrato.pay.RSA;
import com.belrato.pay.TestEnty;
import com.belrato.pay.WXPayUtil;
import com.belrato.ui.mvp.impl.CodeMoneyImpl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cybevo.common.utils.common.LogUtils;

import java.util.Map;

public class CodeMoneyModule extends BaseModule implements CodeMoneyImpl.CodeMoneyModule {

    public CodeMoneyModule(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void goEstablishQRCode(Context mContext, PayJointBean payJointBean, String tempPublicKey, EstablishQRCodeListener codeListener) {
        // getPayJointData is called twice: first with an empty string, then with that first
        // result, and message holds the second output.
        String tempMsg = "";
        tempMsg = JointQrCode.getPayJointData(tempMsg, payJointBean);
        String message = JointQrCode.getPayJointData(tempMsg, payJointBean);
        LogUtils.d("------二维码上传到后台的" + message);

        // Unlike the YHttp modules, this posts to an absolute URL through OkGo, sending message as
        // a JSON body with JSON Content-Type and Accept headers.
        OkGo.<String>post("https://open.payment.example:448/api/Pay/mDynamicOrder")
                .tag(mvpActivity)
                .upJson(message)
                .headers("Content-Type","application/json").headers("Accept","application/json")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String results = response.body();
                        // wrap the response so it parses into TestEnty
                        results = "{baseJson:" + results + "}";
                        LogUtils.d("获取到的结果-------" + response.body());
                        Gson gson = new Gson();
                        TestEnty testEnty = gson.fromJson(results, TestEnty.class);
                        Map<String, Object> baseJson = testEnty.getBaseJson();
                        Object return_code = baseJson.get("return_code");
                        Object trade_state = baseJson.get("trade_state");
                        Object return_msg = baseJson.get("return_msg");
                        Object sign = baseJson.get("sign");
                        Object qr_code_url = baseJson.get("qr_code_url");

                        // A reply lacking any of these four fields fails at once. return_msg is
                        // optional and only picks the message: if it is null or empty the text is
                        // 支付失败, otherwise it is return_msg.
                        if (return_code == null || trade_state == null || sign == null || qr_code_url == null) {
                            String fail = "支付失败";
                            codeListener.pSetUpQRCodeError(return_msg == null || TextUtils.isEmpty(return_msg.toString()) ? fail : return_msg.toString(), 40202);
                            return;
                        }
                        // All three must hold; for example, return_code SUCCESS with any other
                        // trade_state, or an empty sign, falls to the else branch with the same
                        // 40202 error.
                        if ("SUCCESS".equals(return_code.toString())
                                && "SUCCESS".equals(trade_state.toString())
                                && !TextUtils.isEmpty(sign.toString())) {

                            String signPlatform = sign.toString();

                            // The signature is checked over the string rebuilt from baseJson and
                            // payJointBean, using the URL-decoded sign.
                            String packg = JointQrCode.disposeReturnData(baseJson, payJointBean);

                            String decode = WXPayUtil.toURLDecode(signPlatform);

                            // The URL-decoded platform signature is checked over packg with
                            // tempPublicKey. Only a true result releases qr_code_url; false
                            // reports the merchant configuration message instead.
                            boolean verify = RSA.verify(packg, decode, tempPublicKey, true);

                            if (verify) {
                                codeListener.pSetUpQRCodeSuccess(qr_code_url.toString());
                            } else {
                                codeListener.pSetUpQRCodeError("请联系示例科技检查商户配置是否正常", 40202);
                            }
                        } else {
                            String fail = "支付失败";
                            codeListener.pSetUpQRCodeError(return_msg == null || TextUtils.isEmpty(return_msg.toString()) ? fail : return_msg.toString(), 40202);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures pass OkGo's response message with the same 40202
                        // code.
                        codeListener.pSetUpQRCodeError(response.message(), 40202);
                    }
                });

    }
}
