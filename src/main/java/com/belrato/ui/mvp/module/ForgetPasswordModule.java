/*
 * Changes a user's password by posting user id, phone, new password and user name to
 * api/appcommon/UpdatePassWord, together with the Version and ReqType fields the other modules
 * send. The body is parsed into BaseSuccessBean on the IO scheduler and handled on the main thread
 * while the activity lives, bound by AutoDispose to ON_DESTROY. The listener hears only about
 * success; any failure becomes a toast. The loading dialog opened at the start is hidden on error
 * or completion.
 */
package com.belrato.ui.mvp.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.ui.mvp.impl.ForgetPasswordImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.bean.base.BaseSuccessBean;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.toast.ToastTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ForgetPasswordModule extends BaseModule implements ForgetPasswordImpl.ForgetPasswordModule {
    public ForgetPasswordModule(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void updatePassWord(Context mContext, String userId, String tel, String pwd, String userName, PassWordListener listener) {
       // Opened before the request; onDefeated or onComplete closes it.
       listener.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("strTel", tel);
        params.put("strPassWord", pwd);
        params.put("strUserName", userName);
        params.put("Version", "3.0");
        params.put("ReqType", "Android");

        YHttp.getInstance().requestPostRx("api/appcommon/UpdatePassWord", params)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, BaseSuccessBean>() {
                    @Override
                    public BaseSuccessBean apply(ResponseBody body) throws Exception {
                        // A null body maps to null, which RxJava 2 reports as a stream error
                        // instead of onNext.
                        if (body != null) {
                            return JsonUtil.parseJsonToBean(body.string(), BaseSuccessBean.class);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<BaseSuccessBean>() {
                    @Override
                    public void onNext(BaseSuccessBean successBean) {
                        // Only errcode 10000 counts as success; a refusal shows the server's message.
                        if (10000 == successBean.getErrcode()) {
                            listener.pUpdatePswSuccess();
                        } else {
                            // Calling onDefeated directly reuses its toast and dialog handling for
                            // server refusals; onComplete then follows the reply and hides the
                            // dialog a second time.
                            onDefeated(successBean.getErrmsg(), successBean.getErrcode());
                        }
                    }

                    @Override
                    public void onDefeated(String errmsg, int errcode) {
                        // TextUtils.isEmpty treats null and "" alike, so either one shows the
                        // net_response_return_error string instead of a blank toast; for example,
                        // errcode 20001 with errmsg "" shows that fallback text.
                        ToastTools.showToast(TextUtils.isEmpty(errmsg)?Utils.getString(R.string.net_response_return_error):errmsg);
                        listener.hintLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        listener.hintLoadingDialog();
                    }

                });
    }
}
