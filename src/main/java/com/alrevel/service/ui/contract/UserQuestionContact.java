/*
 * Pairs a presenter that uploads an image by file path and submits feedback with a view that gets
 * one success and one error callback per request. submitFeedBack and the four view callbacks have
 * the same signatures as in QuestionDetailContract, which also loads details.
 */
package com.alrevel.service.ui.contract;

import com.cybevo.common.base.mvp.base.BasePresenter;
import com.cybevo.common.base.mvp.base.BaseView;
import com.cybevo.common.base.mvp.base.NetStateEnum;

import java.util.List;

public interface UserQuestionContact {

    interface UserQuestionPresenter extends BasePresenter<UserQuestionView> {

        void upLoadImage(String filePath);

        void submitFeedBack(String title, String content, String topicId, String imageUrls, String mobile, List<String> imageList);
    }

    interface UserQuestionView extends BaseView {

        void uploadImageSuccess(String imageUrl);

        void uploadImageError(String msg, NetStateEnum netStateEnum);

        void submitSuccess();

        void submitFeedBackError(String msg, NetStateEnum netStateEnum);
    }

}
