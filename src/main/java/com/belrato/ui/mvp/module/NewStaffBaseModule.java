/*
 * Loads the store and device list for a user id. getNotifyCodeInfo posts the id with fixed version
 * and client fields through YHttp and parses the reply into StoreAndDeviceBean off the main
 * thread. It delivers the result to the listener on the main thread until mvpActivity reaches
 * ON_DESTROY. The loading dialog shown at the start is hidden in onComplete or onDefeated.
 */
package com.belrato.ui.mvp.module;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.StoreAndDeviceBean;
import com.belrato.ui.mvp.impl.NewStaffBaseImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.bean.activity.StoreDeviceListBean;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewStaffBaseModule extends BaseModule implements NewStaffBaseImpl.NewStaffBaseModule {

    public NewStaffBaseModule(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    /**
     * Only UserId is sent. The listener receives either the store device list through
     * pStrStoreInfo or an error message and code through pStrStoreError.
     */
    @Override
    public void getNotifyCodeInfo(String UserId, NotifyCodeInfoListener mNotifyCodeInfoListener) {
        mNotifyCodeInfoListener.showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        YHttp.getInstance().requestPostRx("/api/appextend/Receipt_Stores", map)
                .subscribeOn(Schedulers.io())
                .map((Function<ResponseBody, StoreAndDeviceBean>) responseBody -> {
                    if (null != responseBody) {
                        return JsonUtil.parseJsonToBean(responseBody.string(), StoreAndDeviceBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<StoreAndDeviceBean>() {
                    @Override
                    public void onNext(StoreAndDeviceBean mBean) {
                        if (10000 == mBean.getErrcode()) {
                            // For errcode 10000 the list is passed on exactly as returned, with no
                            // null or empty check, so pStrStoreInfo has to cope with whatever the
                            // server sent.
                            List<StoreDeviceListBean> storeDeviceList = mBean.getData().getStoreDeviceList();
                            mNotifyCodeInfoListener.pStrStoreInfo(storeDeviceList);
                        } else {
                            mNotifyCodeInfoListener.pStrStoreError(mBean.getErrmsg(), mBean.getErrcode());
                        }
                    }

                    @Override
                    public void onDefeated(String errorMsg, int code) {
                        // The failure is reported before the dialog is hidden, so pStrStoreError
                        // runs while the dialog may still be showing.
                        mNotifyCodeInfoListener.pStrStoreError(errorMsg, code);
                        mNotifyCodeInfoListener.hintLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        mNotifyCodeInfoListener.hintLoadingDialog();
                    }
                });
    }

}
