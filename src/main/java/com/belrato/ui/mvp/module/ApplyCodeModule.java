/*
 * Requests an admin QR code from the server and hands the QR image URL and share URL to the
 * listener. The call is posted on the IO scheduler and the body is parsed into ApplyCodeBean
 * there, then results are delivered on the main thread. AutoDispose binds the subscription to the
 * activity, so it is disposed at ON_DESTROY and no callback reaches a destroyed screen.
 */
package com.belrato.ui.mvp.module;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.ApplyCodeBean;
import com.belrato.ui.mvp.impl.ApplyCodeImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.ResponseBody;

public class ApplyCodeModule extends BaseModule implements ApplyCodeImpl.ApplyCodeModule {

    public ApplyCodeModule(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void getAdminGetQrcode(Map<String, Object> map, AdminGetQrcodeListener getQrcodeListener) {
        // The dialog opened here is closed by onComplete after a reply, or by onDefeated on
        // failure.
        getQrcodeListener.showLoadingDialog();
        // The relative path goes through the shared YHttp client, with the caller's map posted as
        // given.
        YHttp.getInstance().requestPostRx("Api/AppApi/AdminGetQrcode", map)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, ApplyCodeBean>() {
                    @Override
                    public ApplyCodeBean apply(ResponseBody body) throws Exception {
                        // A null body maps to null, and RxJava 2 rejects null from map, so that
                        // case becomes a stream error instead of reaching onNext.
                        if (body != null) {
                            return JsonUtil.parseJsonToBean(body.string(), ApplyCodeBean.class);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<ApplyCodeBean>() {
                    @Override
                    public void onNext(ApplyCodeBean bean) {
                        // 10000 is the only success code; any other code goes to pGetQrFile with
                        // the server's message, and onComplete then hides the dialog. getData is
                        // read without a null check on success.
                        if (10000 == bean.getErrcode()) {
                            final ApplyCodeBean.DataBean data = bean.getData();
                            String qrcodeurl = data.getQrcodeurl();
                            String shareurl = data.getShareurl();
                            getQrcodeListener.pGetQrUrl(qrcodeurl,shareurl);
                        } else {
                            getQrcodeListener.pGetQrFile(bean.getErrmsg(), bean.getErrcode());
                        }
                    }

                    @Override
                    public void onDefeated(String errmsg, int errcode) {
                        getQrcodeListener.hintLoadingDialog();
                        getQrcodeListener.pGetQrFile(errmsg, errcode);
                    }

                    @Override
                    public void onComplete() {
                        getQrcodeListener.hintLoadingDialog();
                    }
                });
    }
}
