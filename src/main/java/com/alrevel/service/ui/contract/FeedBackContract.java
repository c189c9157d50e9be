/*
 * Pairs a presenter that requests one page of feedback questions by estoreCode, phone and page
 * with a view that gets either the FeedBackListBean list or an error message and NetStateEnum.
 * Each view callback also takes an isLoadMore flag, as the request does.
 */
package com.alrevel.service.ui.contract;

import com.alrevel.service.bean.activity.FeedBackListBean;
import com.cybevo.common.base.mvp.base.BasePresenter;
import com.cybevo.common.base.mvp.base.BaseView;
import com.cybevo.common.base.mvp.base.NetStateEnum;

import java.util.List;

public interface FeedBackContract {

    interface FeedBackPresenter extends BasePresenter<FeedBackView> {

        /**
         * 获取可提交问题列表
         */

        void getUserFeedBackQuestion(String estoreCode, String phone, int page, boolean isLoadMore);
    }

    interface FeedBackView extends BaseView {

        void showUserFeedBackQuestion(List<FeedBackListBean> list, boolean isLoadMore);


        void getNetDataError(String msg, NetStateEnum netState, boolean isLoadMore);
    }

}
