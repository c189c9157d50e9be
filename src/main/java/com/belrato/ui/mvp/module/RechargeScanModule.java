/*
 * Sends a scanned payment request as JSON and decides from the reply whether the recharge
 * succeeded. goEstablishQRCode builds the request body from the PayJointBean, posts it with OkGo
 * tagged by the activity, then parses the reply into a key/value map. Success is reported only
 * when the result, return and trade-state fields all read SUCCESS, a non-empty signature is
 * present, and that signature verifies against a string rebuilt from the reply and the request
 * bean using the given public key. Every other outcome, including a transport error, goes to
 * pPayError with code 40202.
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
import com.belrato.ui.mvp.impl.RechargeScanImpl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cybevo.common.utils.common.LogUtils;

import java.util.Map;

/**
 * PackageName:com.belrato.ui.mvp.module
 * TextDescription 扫码充值
 */
public class RechargeScanModule extends BaseModule implements RechargeScanImpl.RechargeScanModule {

    public RechargeScanModule(BaseActivity activity) {
        super(activity);
    }


    @Override
    public void goEstablishQRCode(Context context, final PayJointBean jointBean, final String publickey, final EstablishQRCodeListener listener) {
        String payEncryption = "";
        payEncryption = PayRechargeData.getPayEncryption(payEncryption, jointBean);
        payEncryption = PayRechargeData.getPayEncryption(payEncryption, jointBean);
        LogUtils.d("------二维码上传到后台的" + payEncryption);

        OkGo.<String>post("https://open.pay.example:448/api/Pay/mAuthPay")
                .tag(mvpActivity)
                .upJson(payEncryption)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The pay type is derived from the scanned auth code before parsing, so
                        // every listener call in this callback, success or error, carries it.
                        final String type = WXPayUtil.JumpPayType(jointBean.getAuth_code());
                        LogUtils.d("获取到的结果-------" + body);
                        // The raw reply is wrapped as the value of a baseJson key so Gson can read
                        // it into TestEnty, whose getBaseJson exposes the reply's top-level fields
                        // as a map.
                        String baser = "{baseJson:" + body + "}";
                        Gson gson = new Gson();
                        TestEnty testEnty = gson.fromJson(baser, TestEnty.class);
                        Map<String, Object> map = testEnty.getBaseJson();

                        Object object = map.get("result_code");
                        Object return_code = map.get("return_code");
                        Object trade_state = map.get("trade_state");    //支付状态
                        Object sub_code = map.get("return_msg");
                        Object verifyData = map.get("err_code_des");
                        Object sign = map.get("sign");                  //签名
                        // Built from err_code_des and return_msg for error reports. Java string
                        // concatenation turns a missing field into the text null, so a reply
                        // carrying only return_msg "FAIL" yields "null FAIL".
                        String err_code_des = verifyData + " " + sub_code;

                        //如果验证通过，则返回充值请求结果成功
                        if (null != object && null != return_code && null != trade_state && null != sign && null != sub_code) {
                            if ("SUCCESS".equals(object.toString()) && "SUCCESS".equals(return_code.toString()) && "SUCCESS".equals(trade_state.toString())) {
                                // A present but empty signature counts as a failure even when all
                                // three status fields read SUCCESS.
                                if (TextUtils.isEmpty(sign.toString())) {
                                    listener.pPayError(err_code_des, type, 40202);
                                } else {
                                    // JointQrCode.disposeReturnData rebuilds the signed string
                                    // from the reply map and the request bean. The signature is
                                    // passed through WXPayUtil.toURLDecode before RSA.verify
                                    // checks it against publickey.
                                    String stringA = JointQrCode.disposeReturnData(map, jointBean);
                                    String encode = WXPayUtil.toURLDecode(sign.toString());

                                    if (RSA.verify(stringA, encode, publickey, true)) {
                                        // Only this branch reports success, and it passes the
                                        // amount from the request bean, not any amount from the
                                        // reply.
                                        listener.pPaySuccess(true, type, jointBean.getPay_amount());
                                    } else {
                                        listener.pPayError(err_code_des, type, 40202);
                                    }
                                }
                            } else {
                                listener.pPayError(err_code_des, type, 40202);
                            }
                        } else {
                            listener.pPayError(err_code_des, type, 40202);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport or HTTP failures report the response message with the same
                        // 40202 code used for rejected replies.
                        String type = WXPayUtil.JumpPayType(jointBean.getAuth_code());
                        listener.pPayError(response.message(), type, 40202);
                    }
                });
    }


}
