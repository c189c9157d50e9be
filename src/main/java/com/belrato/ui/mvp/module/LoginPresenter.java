/*
 * Logs a user in with a per-login AES key that is generated, stored locally under "AESKey",
 * encrypted with the public key and sent with the credentials. The password is sent in its salted
 * encoded form, together with the device details. A non-null LoginBean leads to LoginSuccess with
 * the user name; null data or a failure leads to LoginFail with FAILED. The call is bound to the
 * view's own auto-dispose scope.
 */
package com.belrato.ui.mvp.module;

import com.belrato.R;
import com.belrato.bean.activity.LoginBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.pay.LoginRsaAndAES;
import com.belrato.pay.WXPayUtil;
import com.belrato.ui.mvp.impl.LoginImpl;
import com.cybevo.common.base.mvp.base.BasePresenterImpl;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.net.RxJavaUtlis;

import java.security.SecureRandom;
import java.util.Random;

public class LoginPresenter extends BasePresenterImpl<LoginImpl.LoginView> implements LoginImpl.LoginPresenter {
    @Override
    public void userLogin(String userName, String password, String deviceInfo, String phoneUuid,
                          final DBUserInfo dbUserInfo) {
        // The password is sent as the output of Utils.encodeSalt, not as plain text.
        String userNamePsw = Utils.encodeSalt(password);
        Random random = new SecureRandom();
        // nextInt(20) returns 0 to 19, so the random string is 18 to 37 characters long.
        // substring(4, 20) then takes 16 characters of the encoded result, which requires
        // encodeSalt to return at least 20 characters.
        String aeskey = Utils.encodeSalt(WXPayUtil.generateString(random.nextInt(20) + 18)).substring(4, 20);
        // The key is saved before the request, so it stays stored under "AESKey" whether or not
        // the login succeeds.
        SPUtils.putString(Utils.getContext(), "AESKey", aeskey);//临时生成的Key
        // The server receives the AES key only in this encrypted form.
        String keyaes = LoginRsaAndAES.publicKeyEncrypt(aeskey, null);
        LogUtils.d("加密后的Key" + keyaes);
        LogUtils.d("UserName===" + userName);
        LogUtils.d("deviceType===Android");
        LogUtils.d("deviceInfo2===" + deviceInfo);
        LogUtils.d("phoneUUid===" + phoneUuid);
        LogUtils.d("keyEncrypt===" + keyaes);
        LogUtils.d("ReqType===Android");
        // This call sends "1.0" as its version value, while the home and guide requests send
        // "3.0".
        NetWorkManager.createService()
                .appLogin(userName, userNamePsw, "1.0", "Android", deviceInfo, phoneUuid, "34.75",
                        "113.62", keyaes, "Android")
                .compose(RxJavaUtlis.setThread())
                .as(((LoginImpl.LoginView) mView).bindAutoDispose())
                .subscribe(new DefaultBaseObserver<BaseResponse<LoginBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<LoginBean> response) {
                        LoginBean loginBean = response.getData();
                        // A success response without data is shown as a failure with the
                        // login_fail string resource.
                        if (null != loginBean) {
                            ((LoginImpl.LoginView) mView).LoginSuccess(userName, loginBean);
                        } else {
                            ((LoginImpl.LoginView) mView).LoginFail(Utils.getString(R.string.login_fail), "", NetStateEnum.FAILED);
                        }
                    }

                    // The error code is not passed on; the view receives the message, an empty
                    // second argument and FAILED.
                    @Override
                    protected void onDefeated(String message, int code) {
                        ((LoginImpl.LoginView) mView).LoginFail(message, "", NetStateEnum.FAILED);
                    }
                });
    }
}
