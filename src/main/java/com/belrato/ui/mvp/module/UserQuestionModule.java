/*
 * Uploads an image file and submits a feedback map through two separate Rx chains with the same
 * shape. The request runs on an io thread, the response body is parsed from JSON into a bean on
 * that same thread, and the result is delivered on the main thread to a listener supplied by the
 * caller. Both chains are bound to the host activity through AutoDispose and are disposed at
 * ON_DESTROY, so no listener call is made after that event. An errcode of 10000 counts as success;
 * any other code, or a failure reported through onDefeated, goes to the listener's error callback
 * with a message and code.
 */
package com.belrato.ui.mvp.module;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.UpdateImageNewBean;
import com.belrato.ui.mvp.impl.UserQuestionImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.bean.base.BaseSuccessBean;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

public class UserQuestionModule extends BaseModule implements UserQuestionImpl.UserQuestionModule {

    public UserQuestionModule(BaseActivity mvpActivity) {
        super(mvpActivity);
    }

    @Override
    public void uploadImage(File file, uploadImageListener listener) {
        // A dedicated client is built for the upload with 60-second read and connect timeouts (60
        // * 1000 ms each), whereas submitFeedBack uses the shared instance.
        YHttp yHttp = new YHttp.Builder()
                .setReadAndConnectTimeOut(60 * 1000L, 60 * 1000L)
                .build();
        yHttp.uploadImage("Api/AppCommon/UploadImg", file)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    if (responseBody != null) {
                        // string() reads the whole body; this runs on the io thread chosen by
                        // subscribeOn, before observeOn switches to the main thread.
                        String bodyStr = responseBody.string();
                        return (UpdateImageNewBean) JsonUtil.parseJsonToBean(bodyStr, UpdateImageNewBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<UpdateImageNewBean>() {

                    @Override
                    public void onNext(UpdateImageNewBean updateImageBean) {
                        if (updateImageBean != null) {
                            // 10000 marks success, the same code checked by submitFeedBack and the
                            // voucher query; only then is the server-side file path read from data
                            // and handed to the listener.
                            if (updateImageBean.getErrcode() == 10000) {
                                String filePath = updateImageBean.getData().getFilepath();
                                listener.uploadImageSuccess(filePath);
                            } else {
                                listener.uploadImageError(updateImageBean.getErrmsg(), updateImageBean.getErrcode());
                            }
                        }
                    }

                    // Request and parse failures reach the same listener error callback as a
                    // non-success errcode, so the caller handles both alike.
                    @Override
                    public void onDefeated(String msg, int code) {
                        listener.uploadImageError(msg, code);
                    }

                    // Nothing is needed on completion because the result was already delivered in
                    // onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void submitFeedBack(Map<String, Object> map, UserQuestionListener listener) {
        // Uses the shared client instance rather than one built per call; the map is posted as
        // given.
        YHttp.getInstance().requestPostRx("Api/AppApi/FeedBack_Ask", map)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    if (responseBody != null) {
                        String json = responseBody.string();
                        // Logs the raw response JSON at debug level before it is parsed.
                        LogUtils.d("-----" + json);
                        return (BaseSuccessBean) JsonUtil.parseJsonToBean(json, BaseSuccessBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<BaseSuccessBean>() {
                    @Override
                    public void onNext(BaseSuccessBean baseSuccessBean) {
                        // Success only when errcode is 10000; otherwise the server's message and
                        // code are passed through unchanged.
                        if (baseSuccessBean.getErrcode() == 10000) {
                            listener.submitSuccess();
                        } else {
                            listener.submitFeedBackError(baseSuccessBean.getErrmsg(), baseSuccessBean.getErrcode());
                        }
                    }

                    // Transport and parse failures share the listener's error path with
                    // server-reported errors.
                    @Override
                    public void onDefeated(String msg, int code) {
                        listener.submitFeedBackError(msg, code);
                    }
                });
    }
}
