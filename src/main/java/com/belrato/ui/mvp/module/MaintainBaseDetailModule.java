/*
 * Loads paged member lists for the follow-up screens and runs a member search, both against the
 * app server. categoryPath maps a pageType to an endpoint and is shared with MaintainBaseModule.
 * getSaleCardList and getSearchUser build a form map, send it through the private request helper
 * and turn the parsed TicketSelectUserBean into listener calls. request reads and parses the body
 * on an IO thread, delivers on the main thread and stops delivery when the activity is destroyed.
 * Both flows call hintLoadingDialog before any result callback.
 */
package com.belrato.ui.mvp.module;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.TicketSelectUserBean;
import com.belrato.http.api.ApiUrl;
import com.belrato.ui.activity.member.MaintainBaseDetailActivity;
import com.belrato.ui.mvp.impl.MaintainBaseDetailImpl;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 会员回访列表 model层: the members of one category (pageType) and sub-bucket (lineType; the
 * holiday id for 节日回访), paged, and the member search.
 */
public class MaintainBaseDetailModule extends BaseModule implements MaintainBaseDetailImpl.MaintainBaseDetailModule {

    public MaintainBaseDetailModule(MaintainBaseDetailActivity maintainBaseDetailActivity) {
        super(maintainBaseDetailActivity);
    }

    /**
     * Path of a category: 1 生日, 2 销售回访, 4 休眠, 5 本月新增; 3 节日 and 6 会员列表 use the full card list.
     */
    static String categoryPath(int pageType) {
        // Every value not listed, including 3 and 6, falls to getCardListAll, so an unknown
        // pageType still reaches an endpoint.
        switch (pageType) {
            case 1:
                return ApiUrl.getBirthdayCardList;
            case 2:
                return ApiUrl.getSaleCardList;
            case 4:
                return ApiUrl.getSleepCardList;
            case 5:
                return ApiUrl.getThisMonthCardList;
            default:
                return ApiUrl.getCardListAll;
        }
    }

    /**
     * The presenter passes (pageType, lineType, page, shopId, userId) in the order of this signature.
     */
    @Override
    public void getSaleCardList(Context mContext, int type, int page, int size, String storeId, String phone, boolean isRefresh, SaleCardListListener listener) {
        // Only a refresh shows the dialog; paging loads stay silent, yet every response calls
        // hintLoadingDialog regardless.
        if (isRefresh) {
            listener.showLoadingDialog();
        }
        Map<String, String> map = new HashMap<>();
        map.put("ShopId", storeId);
        map.put("UserId", phone);
        map.put("PageType", String.valueOf(type));
        // Following the presenter's order, page carries lineType into CardType, and size carries
        // the page number into PageIndex. PageNum is the fixed page size
        // Constant.CONSTANT_PAGE_NUM.
        map.put("CardType", String.valueOf(page));
        map.put("PageIndex", String.valueOf(size));
        map.put("PageNum", String.valueOf(Constant.CONSTANT_PAGE_NUM));
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        // The endpoint is chosen from the same type value sent as PageType, so the two always
        // agree.
        request(categoryPath(type), map).subscribe(new NewBasicObserver<TicketSelectUserBean>() {
            @Override
            public void onNext(TicketSelectUserBean bean) {
                listener.hintLoadingDialog();
                // 10000 is the success errcode. A success without data passes null to the
                // listener, and isRefresh is echoed back so the listener can tell a first load
                // from a later page.
                if (10000 == bean.getErrcode()) {
                    listener.pGetMaintainSuccess(bean.getData() == null ? null : bean.getData().getRetUserInfo(), isRefresh);
                } else {
                    listener.pGetMaintainDefeated(bean.getErrmsg(), bean.getErrcode(), isRefresh);
                }
            }

            @Override
            public void onDefeated(String message, int code) {
                listener.hintLoadingDialog();
                listener.pGetMaintainDefeated(message, code, isRefresh);
            }
        });
    }

    /**
     * The presenter passes (shopId, userId, keyword) in the order of this signature.
     */
    @Override
    public void getSearchUser(Context mContext, String tenantId, String keyword, String pageSize, SearchUserListener listener) {
        // Unlike paging, a search always shows the dialog.
        listener.showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("ShopId", tenantId);
        map.put("UserId", keyword);
        map.put("SearchInfo", pageSize);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        request(ApiUrl.searchUser, map).subscribe(new NewBasicObserver<TicketSelectUserBean>() {
            @Override
            public void onNext(TicketSelectUserBean bean) {
                listener.hintLoadingDialog();
                if (10000 == bean.getErrcode()) {
                    // Search results are reported as a refresh (true), and failures reuse the
                    // list-loading failure callback, so a failed search looks to the view like a
                    // failed first page.
                    listener.pSearchUserSuccess(bean.getData() == null ? null : bean.getData().getRetUserInfo(), true);
                } else {
                    listener.pGetMaintainDefeated(bean.getErrmsg(), bean.getErrcode(), true);
                }
            }

            @Override
            public void onDefeated(String message, int code) {
                listener.hintLoadingDialog();
                listener.pGetMaintainDefeated(message, code, true);
            }
        });
    }

    private com.uber.autodispose.ObservableSubscribeProxy<TicketSelectUserBean> request(String path, Map<String, String> map) {
        Observable<ResponseBody> ob = YHttp.getInstance().requestPostRx(path, map);
        // responseBody.string() is a blocking read, hence the IO thread. The bean is delivered on
        // the main thread, and AutoDispose drops the subscription at ON_DESTROY so no callback
        // reaches a destroyed activity.
        return ob.subscribeOn(Schedulers.io())
                .map(responseBody -> JsonUtil.parseJsonToBean(responseBody.string(), TicketSelectUserBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)));
    }
}
