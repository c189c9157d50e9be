/*
 * Fetches member lists for a shop from the backend in two ways. topUpUserList loads them page by
 * page, and getSearchUser searches by keyword. Both methods build a map of string parameters, post
 * it through YHttp and parse the body into TicketSelectUserBean on the IO thread. They then
 * deliver the result to the caller's listener on the main thread. Only errcode 10000 counts as
 * success, and every other code or reported failure goes to the listener's failure method.
 */
package com.belrato.ui.mvp.module;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.TicketSelectUserBean;
import com.belrato.ui.mvp.impl.MemberListImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.constant.Constant;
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

public class MemberListModule extends BaseModule implements MemberListImpl.MemberListModule {

    public MemberListModule(BaseActivity activity) {
        super(activity);
    }

    /**
     * Loads one page of members. The boolean b decides whether the loading dialog is shown, and
     * the same b is passed back to pGetListSuccess or pGetListDefeated so the caller can tell
     * which kind of load finished. hintLoadingDialog is still called on completion or failure when
     * b is false.
     */
    @Override
    public void topUpUserList(Context context, String ShopId, String UserId
            , int PageIndex, boolean b, TopUpUserListener topUpUserListener) {
        if (b)
            topUpUserListener.showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("ShopId", ShopId);
        map.put("UserId", UserId);
        // PageIndex is sent as a decimal string, so page 2 becomes "2". The page size always comes
        // from Constant.CONSTANT_PAGE_NUM, not from the caller.
        map.put("PageIndex", String.valueOf(PageIndex));
        map.put("PageNum", String.valueOf(Constant.CONSTANT_PAGE_NUM));
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        // AutoDispose ties this subscription to the ON_DESTROY event of mvpActivity. Once that
        // event fires the subscription is disposed, so later responses are dropped instead of
        // reaching a destroyed screen.
        YHttp.getInstance().requestPostRx("api/AppApi/TopUpUserList", map)
                .subscribeOn(Schedulers.io())
                .map((Function<ResponseBody, TicketSelectUserBean>) responseBody -> {
                    // The body is read and converted here, before observeOn, so the string read
                    // and JSON parse stay off the main thread.
                    if (null != responseBody) {
                        return JsonUtil.parseJsonToBean(responseBody.string(), TicketSelectUserBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<TicketSelectUserBean>() {
                    @Override
                    public void onNext(TicketSelectUserBean mBean) {
                        // Only errcode 10000 hands the member list on. For example, errcode 10001
                        // passes the server's errmsg and 10001 to pGetListDefeated.
                        if (10000 == mBean.getErrcode()) {
                            List<UserInfoBean> userInfoBean = mBean.getData().getRetUserInfo();
                            topUpUserListener.pGetListSuccess(userInfoBean, b);
                        } else {
                            topUpUserListener.pGetListDefeated(mBean.getErrmsg(), mBean.getErrcode(), b);
                        }
                    }

                    @Override
                    public void onDefeated(String errorMsg, int code) {
                        // A failure hides the dialog first and then reports, so the failure
                        // handler runs with the dialog already gone.
                        topUpUserListener.hintLoadingDialog();
                        topUpUserListener.pGetListDefeated(errorMsg, code, b);
                    }

                    @Override
                    public void onComplete() {
                        topUpUserListener.hintLoadingDialog();
                    }
                });
    }

    /**
     * Unlike the paged load, search always shows the loading dialog and always passes true as the
     * flag to its result callbacks. SearchInfo is sent as given, with no paging parameters.
     */
    @Override
    public void getSearchUser(Context context, String ShopId, String UserId, String SearchInfo, SearchUserListener mSearchUserListener) {
        mSearchUserListener.showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("ShopId", ShopId);
        map.put("SearchInfo", SearchInfo);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        YHttp.getInstance().requestPostRx("Api/AppApi/SearchUser", map)
                .subscribeOn(Schedulers.io())
                .map((Function<ResponseBody, TicketSelectUserBean>) responseBody -> {
                    if (null != responseBody) {
                        return JsonUtil.parseJsonToBean(responseBody.string(), TicketSelectUserBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<TicketSelectUserBean>() {
                    @Override
                    public void onNext(TicketSelectUserBean mBean) {
                        if (10000 == mBean.getErrcode()) {
                            List<UserInfoBean> userInfoBean = mBean.getData().getRetUserInfo();
                            mSearchUserListener.pSearchUserSuccess(userInfoBean, true);
                        } else {
                            mSearchUserListener.pMemberDefeated(mBean.getErrmsg(), mBean.getErrcode(), true);
                        }
                    }

                    @Override
                    public void onDefeated(String errorMsg, int code) {
                        mSearchUserListener.hintLoadingDialog();
                        mSearchUserListener.pMemberDefeated(errorMsg, code, true);
                    }

                    @Override
                    public void onComplete() {
                        mSearchUserListener.hintLoadingDialog();
                    }
                });
    }

}
