/*
 * Declares the feedback contract as two separate requests, uploading an image File that yields an
 * image URL and submitting a feedback map, each with its own listener. The view repeats both
 * listeners' methods so results can be forwarded. Unlike the other contracts here, neither the
 * view nor the listeners extend BaseViewImpl.
 */
package com.belrato.ui.mvp.impl;

import java.io.File;
import java.util.Map;

public interface UserQuestionImpl {
    interface UserQuestionView {
        //图片上传的结果回调
        void uploadImageSuccess(String imgUrl);

        void uploadImageError(String msg, int code);

        //提交反馈的结果回调
        void submitSuccess();

        void submitFeedBackError(String msg, int code);

    }

    interface UserQuestionModule {
        //上传图片
        void uploadImage(File file, uploadImageListener imageListener);

        interface uploadImageListener {
            void uploadImageSuccess(String imgUrl);

            void uploadImageError(String msg, int code);
        }

        //反馈提交
        void submitFeedBack(Map<String, Object> map, UserQuestionListener questionListener);

        interface UserQuestionListener {
            void submitSuccess();

            void submitFeedBackError(String msg, int code);
        }
    }
}
