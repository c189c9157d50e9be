/*
 * Fetches one page of the user's feedback questions for a shop and routes the outcome to the bound
 * view. The request map is built from the arguments plus fixed page-size, version and platform
 * fields, then sent through the service. The observer turns a non-empty list into
 * showUserFeedBackQuestion. An empty list goes to getNetDataError with EMPTY state, and a failure
 * goes there with FAILED state. The isMore flag is only passed back to the view with each outcome.
 */
package com.alrevel.service.ui.presenter;

import com.alrevel.service.R;
import com.alrevel.service.bean.activity.FeedBackDataBean;
import com.alrevel.service.bean.activity.FeedBackListBean;
import com.alrevel.service.http.manager.ServiceManager;
import com.alrevel.service.ui.contract.FeedBackContract;
import com.cybevo.common.base.mvp.base.BasePresenterImpl;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.https.http.BaseResponseObserver;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.net.RxJavaUtlis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：用于处理用户反馈问题的获取
 */
public class FeedBackPresenter extends BasePresenterImpl<FeedBackContract.FeedBackView> implements FeedBackContract.FeedBackPresenter {

    @Override
    public void getUserFeedBackQuestion(String userId, String shopCode, int pageIndex, boolean isMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("ShopCode", shopCode);
        // PageIndex is sent as text, so page 2 goes out as "2", while PageNum takes the shared
        // page-size constant as is.
        map.put("PageIndex", String.valueOf(pageIndex));
        map.put("PageNum", Constant.CONSTANT_PAGE_NUM);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        // The call returns nothing to the caller; every result reaches the screen only through the
        // observer's callbacks on mView.
        ServiceManager.createService().getUserFeedBackQuestion(map)
                .compose(RxJavaUtlis.setThread())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseResponseObserver<BaseResponse<FeedBackDataBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<FeedBackDataBean> response) {
                        // A success response with no data body is treated as an empty list and
                        // reaches the empty branch.
                        List<FeedBackListBean> list = response.getData() == null ? null : response.getData().getFeedBackList();
                        if (list != null && list.size() > 0) {//存在数据
                            mView.showUserFeedBackQuestion(list, isMore);
                        } else {//空布局
                            // An empty result is reported through the error callback with the
                            // empty-text resource, not through showUserFeedBackQuestion.
                            mView.getNetDataError(Utils.getString(R.string.empty_text), NetStateEnum.EMPTY, isMore);
                        }
                    }

                    @Override
                    protected void onDefeated(String message, int code) {
                        //查询失败
                        mView.getNetDataError(message == null ? Utils.getString(R.string.data_failed) : message, NetStateEnum.FAILED, isMore);
                    }
                });
    }

}
