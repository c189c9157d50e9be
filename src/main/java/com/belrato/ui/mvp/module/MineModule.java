/*
 * Fetches a user's summary data for a shop and keeps a copy. getUserInfoIndex posts the shop and
 * user ids through YHttp and parses the reply into MineBean on the IO thread. It handles the
 * result on the main thread, bound to the ON_DESTROY event of mvpFragment. On errcode 10000 the
 * data part is stored through SPUtils and then handed to the listener; any other outcome reaches
 * pDataDefeated.
 */
package com.belrato.ui.mvp.module;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseModule;
import com.belrato.base.mvp.LazyLoadFragment;
import com.belrato.bean.fragment.MineBean;
import com.belrato.ui.mvp.impl.MineImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class MineModule extends BaseModule implements MineImpl.mineModule {

    /**
     * The module is built from a fragment, so the lifecycle binding below uses mvpFragment rather
     * than mvpActivity.
     */
    public MineModule(LazyLoadFragment mLazyLoadFragment) {
        super(mLazyLoadFragment);
    }

    @Override
    public void getUserInfoIndex(String ShopId, String UserId, UserInfoListener UserInfoListener) {
        UserInfoListener.showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("ShopId", ShopId);
        map.put("UserId", UserId);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        YHttp.getInstance().requestPostRx("api/appapi/getuserinfoindex", map)
                .subscribeOn(Schedulers.io())
                .map((Function<ResponseBody, MineBean>) responseBody -> {
                    if (null != responseBody) {
                        return JsonUtil.parseJsonToBean(responseBody.string(), MineBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<MineBean>() {
                    @Override
                    public void onNext(MineBean mBean) {
                        if (10000 == mBean.getErrcode()) {
                            MineBean.DataBean mDataBean = mBean.getData();
                            // The DataBean is written under the key "MineBean" before pDataSuccess
                            // runs, and the listener then receives that same object. On a
                            // non-10000 reply or a failure, nothing is written.
                            SPUtils.putObject(Utils.getContext(), "MineBean", mDataBean);
                            UserInfoListener.pDataSuccess(mDataBean);
                        } else {
                            UserInfoListener.pDataDefeated(mBean.getErrmsg(), mBean.getErrcode());
                        }
                    }

                    @Override
                    public void onDefeated(String errorMsg, int code) {
                        // Here the failure is reported before the dialog is hidden, the reverse of
                        // the order used in the member list and recharge modules.
                        UserInfoListener.pDataDefeated(errorMsg, code);
                        UserInfoListener.hintLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        UserInfoListener.hintLoadingDialog();
                    }
                });
    }

}
