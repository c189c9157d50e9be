/*
 * Loads visit logs for a fragment. getVisitLogs posts the caller's map, parses the reply into a
 * ReturnRecordBean on the io scheduler and reports on the main thread. The subscription is tied to
 * the fragment's ON_DESTROY. The isRefresh flag plays no part in the request itself; it is handed
 * back unchanged to whichever result callback fires.
 */
package com.belrato.ui.mvp.module;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseModule;
import com.belrato.base.mvp.LazyLoadFragment;
import com.belrato.bean.activity.ReturnRecordBean;
import com.belrato.bean.activity.VisitLogsBean;
import com.belrato.ui.mvp.impl.ReturnRecordImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * PackageName:com.belrato.ui.mvp.module
 */
public class ReturnRecordModule extends BaseModule implements ReturnRecordImpl.ReturnRecordModule {

    /**
     * Built on a LazyLoadFragment, so the lifecycle scope used below is mvpFragment rather than an
     * activity.
     */
    public ReturnRecordModule(LazyLoadFragment fragment) {
        super(fragment);
    }

    @Override
    public void getVisitLogs(Map<String, Object> map, final VisitLogsListener visitLogsListener, final boolean isRefresh) {
        visitLogsListener.showLoadingDialog();
        YHttp.getInstance().requestPostRx("api/AppOrder/GetVisitLogs", map)
                .subscribeOn(Schedulers.io())
                .map((ResponseBody body) -> {
                    if (body != null) {
                        return (ReturnRecordBean) JsonUtil.parseJsonToBean(body.string(), ReturnRecordBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<ReturnRecordBean>() {
                    @Override
                    public void onNext(ReturnRecordBean bean) {
                        // 10000 is the success code, and the visit log list is passed on without
                        // an emptiness check. Any other code goes to pGetDataDefeated with the
                        // server's message and code.
                        if (10000 == bean.getErrcode()) {
                            List<VisitLogsBean> list = bean.getData().getVisitLogs();
                            visitLogsListener.pGetDataSuccess(list, isRefresh);
                        } else {
                            visitLogsListener.pGetDataDefeated(bean.getErrmsg(), bean.getErrcode(), isRefresh);
                        }
                    }

                    @Override
                    public void onDefeated(String errmsg, int errcode) {
                        // Failures are reported first and the dialog is hidden after, and they
                        // carry the same isRefresh flag as successes.
                        visitLogsListener.pGetDataDefeated(errmsg, errcode, isRefresh);
                        visitLogsListener.hintLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        visitLogsListener.hintLoadingDialog();
                    }
                });
    }
}
