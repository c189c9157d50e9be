/*
 * Loads order data for a shop through two independent calls: getDayNetOrder fetches one page of
 * order details and getCountData fetches summary totals. mDayOrWeek picks the endpoint, 0 for the
 * today variants and any other value for this-week details or this-month summary. Both post a raw
 * map with ShopId, UserId, Version 3.0 and ReqType Android through YHttp, parse the body on the IO
 * scheduler and handle it on the main thread. AutoDispose bound to ON_DESTROY drops results after
 * the activity is destroyed. Details go to DayNetOrderListener with the isRefrsh flag, while
 * summary failures are only toasted.
 */
package com.belrato.ui.mvp.module;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.DayMonthOrderCountBean;
import com.belrato.bean.activity.DayOrderBean;
import com.belrato.bean.activity.PageListBean;
import com.belrato.ui.mvp.impl.DayOrderImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.toast.ToastTools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class DayOrderModule extends BaseModule implements DayOrderImpl.DayOrderModule {
    public DayOrderModule(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void getDayNetOrder(Context mContext, String shopId, String mUserId, int mDayOrWeek, int pageIndex, boolean isRefrsh, DayNetOrderListener orderListener) {

        // The dialog is shown only when isRefrsh is true, but onDefeated and onComplete hide it on
        // every call, whatever the flag.
        if (isRefrsh) {
            orderListener.showLoadingDialog();
        }
        // A raw Map accepts any values; paging fields are stored as strings.
        Map params = new HashMap<>();
        params.put("ShopId", shopId);
        params.put("UserId", mUserId);
        // For example, pageIndex 3 is sent as "3" alongside the fixed PageNum "20".
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageNum", "20");
        params.put("Version", "3.0");
        params.put("ReqType", "Android");

        Observable<ResponseBody> observable;
        // Only 0 selects today's details; any other value, such as 1 or 2, selects this week's.
        if (mDayOrWeek == 0) {
            observable = YHttp.getInstance().requestPostRx("api/apporder/todayorderdetail", params);
        } else {
            observable = YHttp.getInstance().requestPostRx("api/apporder/ThisWeekOrderDetail", params);
        }

        observable.subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, DayOrderBean>() {
                    @Override
                    public DayOrderBean apply(ResponseBody body) throws Exception {
                        // A null body maps to null, which RxJava 2 turns into a stream error
                        // rather than an onNext call.
                        if (body != null) {
                            return JsonUtil.parseJsonToBean(body.string(), DayOrderBean.class);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<DayOrderBean>() {
                    @Override
                    public void onNext(DayOrderBean bean) {
                        // On success the page list and title travel together in one callback. Any
                        // other errcode reaches pNetDataDefeated with the server's message. Either
                        // way isRefrsh is echoed.
                        if (10000 == bean.getErrcode()) {
                            final DayOrderBean.DataBean data = bean.getData();
                            final List<PageListBean> pageList = data.getPageList();
                            orderListener.pNetDataSuccess(pageList, data.getTitle(), isRefrsh);
                        } else {
                            orderListener.pNetDataDefeated(bean.getErrmsg(), bean.getErrcode(), isRefrsh);
                        }
                    }

                    @Override
                    public void onDefeated(String errmsg, int errcode) {
                        // The dialog is hidden before the error is reported, because onComplete
                        // does not follow a failure.
                        orderListener.hintLoadingDialog();
                        orderListener.pNetDataDefeated(errmsg, errcode, isRefrsh);
                    }


                    @Override
                    public void onComplete() {
                        orderListener.hintLoadingDialog();
                    }
                });


    }

    @Override
    public void getCountData(Context mContext, String shopId, String mUserId, int mDayOrWeek, CountDataListener dataListener) {

        // No paging fields are sent and no loading dialog is shown for the summary.
        Map params = new HashMap<>();
        params.put("ShopId", shopId);
        params.put("UserId", mUserId);
        params.put("Version", "3.0");
        params.put("ReqType", "Android");

        Observable<ResponseBody> observable;
        // 0 selects TodayOrderSummary and any other value ThisMonthOrderSummary, so mDayOrWeek 1
        // gives week details from getDayNetOrder but month totals here.
        if (mDayOrWeek == 0) {
            observable = YHttp.getInstance().requestPostRx("api/apporder/TodayOrderSummary", params);
        } else {
            observable = YHttp.getInstance().requestPostRx("api/apporder/ThisMonthOrderSummary", params);
        }

        observable.subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, DayMonthOrderCountBean>() {
                    @Override
                    public DayMonthOrderCountBean apply(ResponseBody body) throws Exception {
                        if (body != null) {
                            return JsonUtil.parseJsonToBean(body.string(), DayMonthOrderCountBean.class);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<DayMonthOrderCountBean>() {
                    @Override
                    public void onNext(DayMonthOrderCountBean bean) {
                        // Only success reaches dataListener; server errors and transport failures
                        // show a toast, and the listener gets no error callback.
                        if (10000 == bean.getErrcode()) {
                            final DayMonthOrderCountBean.DataBean data = bean.getData();
                            dataListener.pNetCountSuccess(data);
                        } else {
                            ToastTools.showToast(bean.getErrmsg());
                        }
                    }

                    @Override
                    public void onDefeated(String errmsg, int errcode) {
                        ToastTools.showToast(errmsg);
                    }

                });


    }
}
