/*
 * Pairs a presenter for a question detail screen with its view. The presenter loads one page of
 * DetailListBean entries by id, uploads an image file by path and submits feedback. The view has
 * one success and one error callback for each of these three requests.
 */
package com.alrevel.service.ui.contract;

import com.alrevel.service.bean.activity.DetailListBean;
import com.cybevo.common.base.mvp.base.BasePresenter;
import com.cybevo.common.base.mvp.base.BaseView;
import com.cybevo.common.base.mvp.base.NetStateEnum;

import java.util.List;

public interface QuestionDetailContract {

    interface QuestionDetailPresenter extends BasePresenter<QuestionDetailView> {

        void getQuestionDetail(String id, int page, boolean isLoadMore);

        void uploadImage(String filePath);

        void submitFeedBack(String title, String content, String topicId, String imageUrls, String mobile, List<String> imageList);
    }

    interface QuestionDetailView extends BaseView {

        void getDetailSuccess(List<DetailListBean> detailListBeans, boolean isLoadMore);

        /**
         * Unlike getDetailSuccess, this error callback takes no isLoadMore flag.
         */
        void getDetailError(String msg, NetStateEnum netStateEnum);

        void uploadImageSuccess(String imageUrl);

        void uploadImageError(String msg, NetStateEnum netStateEnum);

        void submitSuccess();

        void submitFeedBackError(String msg, NetStateEnum netStateEnum);
    }

}
