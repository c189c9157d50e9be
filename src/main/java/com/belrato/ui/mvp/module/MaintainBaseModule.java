/*
 * Fetches the per-bucket member counts of one follow-up category from the app server.
 * getSaleCardList picks the endpoint with MaintainBaseDetailModule.categoryPath and posts the shop
 * and user ids. It parses the body into MemberMaintainBean on an IO thread and reports on the main
 * thread until the activity's ON_DESTROY. The loading dialog is shown before the request and
 * hidden before either result callback.
 */
package com.belrato.ui.mvp.module;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.MemberMaintainBean;
import com.belrato.ui.activity.member.MaintainBaseActivity;
import com.belrato.ui.mvp.impl.MaintainBaseImpl;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 会员回访分类 model层: the member counts of the three sub-buckets of one follow-up category
 * (pageType 1 生日, 2 回访, 4 休眠).
 */
public class MaintainBaseModule extends BaseModule implements MaintainBaseImpl.MaintainBaseModule {

    public MaintainBaseModule(MaintainBaseActivity maintainBaseActivity) {
        super(maintainBaseActivity);
    }

    /**
     * The presenter passes (shopId, userId, pageType) in the order of this signature.
     */
    @Override
    public void getSaleCardList(Context mContext, String tenantId, String type, int page, SaleCardListListener listener) {
        listener.showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("ShopId", tenantId);
        map.put("UserId", type);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        // page holds the pageType here, so 4 selects getSleepCardList and an unlisted value such
        // as 3 falls back to getCardListAll, the same mapping the detail list uses.
        YHttp.getInstance().requestPostRx(MaintainBaseDetailModule.categoryPath(page), map)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> JsonUtil.parseJsonToBean(responseBody.string(), MemberMaintainBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<MemberMaintainBean>() {
                    @Override
                    public void onNext(MemberMaintainBean bean) {
                        listener.hintLoadingDialog();
                        // Success needs both errcode 10000 and non-null data; a 10000 with no data
                        // is reported as a failure carrying the server's errmsg and code.
                        if (10000 == bean.getErrcode() && bean.getData() != null) {
                            listener.pGetMaintainSuccess(bean.getData());
                        } else {
                            listener.pGetMaintainDefeated(bean.getErrmsg(), bean.getErrcode());
                        }
                    }

                    @Override
                    public void onDefeated(String message, int code) {
                        // Failures reported by the observer end here, with the dialog hidden first
                        // as in onNext.
                        listener.hintLoadingDialog();
                        listener.pGetMaintainDefeated(message, code);
                    }
                });
    }
}
