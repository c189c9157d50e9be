/*
 * Loads pages of a voucher list. getVouchersList posts the caller's map, parses the reply into a
 * TicketBean on the io scheduler and reports on the main thread, scoped to the activity's
 * ON_DESTROY. isMore marks a later page: it suppresses the loading dialog and is handed back on
 * every callback.
 */
package com.belrato.ui.mvp.module;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.CouponListBean;
import com.belrato.bean.activity.TicketBean;
import com.belrato.ui.mvp.impl.SelectTicketImpl;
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
public class SelectTicketModule extends BaseModule implements SelectTicketImpl.SelectTicketModule {
    public SelectTicketModule(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void getVouchersList(Map<String, Object> map, boolean isMore, final VouchersListListener vouchersListListener) {
        if (!isMore) {
            // Only the first page shows the dialog, but hintLoadingDialog is still called for
            // later pages.
            vouchersListListener.showLoadingDialog();
        }
        YHttp.getInstance().requestPostRx("api/AppApi/GetVouchersList", map)
                .subscribeOn(Schedulers.io())
                .map((ResponseBody body) -> {
                            if (body != null) {
                                return (TicketBean) JsonUtil.parseJsonToBean(body.string(), TicketBean.class);
                            }
                            return null;
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<TicketBean>() {
                    @Override
                    public void onNext(TicketBean bean) {
                        // On 10000 the coupon list is passed on without a null or empty check, so
                        // an empty page arrives through pGetTickeSuccess rather than through a
                        // separate no-data callback.
                        if (10000 == bean.getErrcode()) {
                            List<CouponListBean> couponList = bean.getData().getCouponList();
                            vouchersListListener.pGetTickeSuccess(couponList, isMore);
                        } else {
                            vouchersListListener.pGetTicketDefeated(bean.getErrmsg(), bean.getErrcode(), isMore);
                        }
                    }

                    @Override
                    public void onDefeated(String errmsg, int errcode) {
                        vouchersListListener.hintLoadingDialog();
                        // Failures reaching onDefeated carry the observer's message and code,
                        // while a rejected reply in onNext carries the server's.
                        vouchersListListener.pGetTicketDefeated(errmsg, errcode, isMore);
                    }

                    @Override
                    public void onComplete() {
                        vouchersListListener.hintLoadingDialog();
                    }
                });
    }
}
