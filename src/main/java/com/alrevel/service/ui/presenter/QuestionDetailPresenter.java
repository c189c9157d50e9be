/*
 * Drives the feedback detail screen in three ways: it pages through the replies of one feedback
 * entry, uploads a single image file, and submits a follow-up with text and picture paths. Each
 * method builds its request and sends it through the service with the shared thread helper and the
 * view's auto-dispose binding. Each reports back only through mView callbacks. The presenter holds
 * no fields of its own, so the three calls share no state; a path from uploadImageSuccess reaches
 * submitFeedBack only if the view passes it in.
 */
package com.alrevel.service.ui.presenter;

import com.alrevel.service.bean.activity.DetailListBean;
import com.alrevel.service.bean.activity.FeedBackListDataBean;
import com.belrato.bean.activity.UpdateImageBean;
import com.alrevel.service.http.manager.ServiceManager;
import com.alrevel.service.ui.contract.QuestionDetailContract;
import com.cybevo.common.base.mvp.base.BasePresenterImpl;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.base.BaseSuccessBean;
import com.cybevo.common.constant.Constant;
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

public class QuestionDetailPresenter extends BasePresenterImpl<QuestionDetailContract.QuestionDetailView> implements QuestionDetailContract.QuestionDetailPresenter {


    @Override
    public void getQuestionDetail(String feedbackId, int pageIndex, boolean isMore) {
        // Unlike the list screen, the detail request passes its arguments positionally, with the
        // same page-size constant, version "3.0" and platform "Android".
        ServiceManager.createService().getFeedBackDetail(feedbackId, pageIndex, Constant.CONSTANT_PAGE_NUM, "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseResponseObserver<BaseResponse<FeedBackListDataBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<FeedBackListDataBean> response) {
                        List<DetailListBean> detailList = response.getData().getDetailList();
                        if (detailList != null && detailList.size() > 0){
                            mView.getDetailSuccess(detailList,isMore );
                        }else {
                            // An empty or absent detail list is reported as a success with null,
                            // so the view decides how an empty page looks; isMore is passed back
                            // unchanged.
                            mView.getDetailSuccess(null, isMore);
                        }
                    }

                    @Override
                    protected void onDefeated(String message, int code) {
                        // The server message is forwarded as received; no fallback text is chosen
                        // here.
                        mView.getDetailError(message, NetStateEnum.FAILED);
                    }
                });
    }

    @Override
    public void uploadImage(String filePath) {
        File file = new File(filePath);
        // The file is wrapped as a multipart body and sent as the form field "image" under the
        // file's own name, so only the last path segment of filePath reaches the server.
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), fileRQ);
        ServiceManager.createService().uploadImage(part)
                .compose(RxJavaUtlis.setThread())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseResponseObserver<BaseResponse<UpdateImageBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<UpdateImageBean> response) {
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
        // The pictures are joined with commas and no trailing separator, e.g. ["a.jpg", "b.jpg",
        // "c.jpg"] becomes "a.jpg,b.jpg,c.jpg"; for an empty list the loop is skipped and the
        // builder stays empty.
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
                        // The success body is not read; any success response only triggers
                        // submitSuccess.
                        mView.submitSuccess();
                    }

                    @Override
                    protected void onDefeated(String message, int code) {
                        mView.submitFeedBackError(message, NetStateEnum.FAILED);
                    }
                });
    }
}
