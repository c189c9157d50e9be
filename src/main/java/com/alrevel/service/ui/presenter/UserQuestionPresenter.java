/*
 * Backs the screen where a user raises a question: it uploads one image file at a time and submits
 * the question with its title, description and picture paths. Both methods mirror uploadImage and
 * submitFeedBack in QuestionDetailPresenter, building the same multipart part and request map.
 * They differ only in the view contract they report to. No state is held between calls, so the
 * view must collect the uploaded paths and hand them to submitFeedBack.
 */
package com.alrevel.service.ui.presenter;

import com.belrato.bean.activity.UpdateImageBean;
import com.alrevel.service.http.manager.ServiceManager;
import com.alrevel.service.ui.contract.UserQuestionContact;
import com.cybevo.common.base.mvp.base.BasePresenterImpl;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.base.BaseSuccessBean;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.https.http.BaseResponseObserver;
import com.cybevo.common.utils.net.RxJavaUtlis;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserQuestionPresenter extends BasePresenterImpl<UserQuestionContact.UserQuestionView> implements UserQuestionContact.UserQuestionPresenter {


    @Override
    public void upLoadImage(String filePath) {
        File file = new File(filePath);
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "image" and carries only the file's name, not its directory.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), fileRQ);
        ServiceManager.createService().uploadImage(part)
                .compose(RxJavaUtlis.setThread())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseResponseObserver<BaseResponse<UpdateImageBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<UpdateImageBean> response) {
                        // Only the returned path is handed to the view; nothing else in the upload
                        // response is read.
                        String filepath = response.getData().getFilepath();
                        mView.uploadImageSuccess(filepath);
                    }

                    @Override
                    public void onDefeated(String message, int code) {
                        mView.uploadImageError(message,NetStateEnum.FAILED );
                    }
                });
    }

    @Override
    public void submitFeedBack(String userId, String shopCode, String feedbackId, String title, String description, List<String> pictures) {
        Map<String, Object> map = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        // Pictures are joined with commas between items only, so ["x.png", "y.png"] is sent as
        // "x.png,y.png", and a single item is sent with no comma at all.
        if (pictures.size() > 0){
            for (int i = 0; i < pictures.size(); i++) {
                if (i == pictures.size() - 1){//最后一个
                    builder.append(pictures.get(i));
                }else {
                    builder.append(pictures.get(i));
                    builder.append(",");
                }
            }
        }

        map.put("UserId", userId);
        map.put("ShopCode", shopCode);
        map.put("FeedbackId", feedbackId);
        map.put("Title", title);
        map.put("Description", description);
        map.put("Pictures", builder.toString());
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        ServiceManager.createService().submitFeedBack(map)
                .compose(RxJavaUtlis.setThread())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseResponseObserver<BaseResponse<BaseSuccessBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<BaseSuccessBean> response) {
                        // submitSuccess is called without reading the response body.
                        mView.submitSuccess();
                    }

                    @Override
                    protected void onDefeated(String message, int code) {
                        // Failures go to submitFeedBackError with the server message unchanged and
                        // FAILED state.
                        mView.submitFeedBackError(message, NetStateEnum.FAILED);
                    }
                });
    }
}
