/*
 * Loads a shop's tag list and creates new tags. getTagData posts a fixed request of shop id,
 * version and platform through YHttp, parses the reply on the io scheduler and reports on the main
 * thread, scoped to the activity's ON_DESTROY. addLabel takes a different route: it calls
 * addLabelNew on the NetWorkManager service and hands the result to BaseModule's addASubscribe
 * with a DefaultBaseObserver. Both methods show the listener's loading dialog first and hide it
 * when the request finishes or fails.
 */
package com.belrato.ui.mvp.module;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.AddTagBean;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.bean.fragment.RecTagInfoBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.mvp.impl.SelectTagImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * PackageName:com.belrato.ui.mvp.module
 */
public class SelectTagModule extends BaseModule implements SelectTagImpl.SelectTagModule {
    public SelectTagModule(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void getTagData(String shopId, TagDataListrener listrener) {
        listrener.showLoadingDialog();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("ShopId", shopId);
        // The version is sent as the string "3.0", the same value addLabel builds with 3.0 + "".
        requestMap.put("Version", "3.0");
        requestMap.put("ReqType", "Android");
        YHttp.getInstance().requestPostRx("api/appapi/LabelList", requestMap)
                .subscribeOn(Schedulers.io())
                .map((ResponseBody body) -> {
                    if (body != null) {
                        return (RecTagInfoBean) JsonUtil.parseJsonToBean(body.string(), RecTagInfoBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<RecTagInfoBean>() {
                    @Override
                    public void onNext(RecTagInfoBean bean) {
                        // A non-10000 errcode is reported as an error carrying that code; the dialog
                        // is cleared by onComplete.
                        if (bean.getErrcode() == 10000) {
                            List<LabeListBean> data = bean.getData().getLabeList();
                            // A success reply with a null or empty tag list is reported with the
                            // local code -20000. That sets it apart from failures carrying a
                            // server code.
                            if (data != null && data.size() > 0) {
                                listrener.showTagSuccess(data);
                            } else {
                                listrener.showTagError("没有查询到标签", -20000);
                            }
                        } else {
                            listrener.showTagError("获取标签失败", bean.getErrcode());
                        }
                    }

                    @Override
                    public void onDefeated(String errmsg, int errcode) {
                        // Unlike the fixed texts in onNext, this path passes through the
                        // observer's own message.
                        listrener.showTagError(errmsg, errcode);
                        listrener.hintLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        listrener.hintLoadingDialog();
                    }
                });
    }

    @Override
    public void addLabel(String shopId, String labelId, String LabelName, addLabelListener labelListener) {
        labelListener.showLoadingDialog();
        // The request is subscribed through addASubscribe instead of the YHttp chain used above,
        // so its threading and disposal follow that method.
        addASubscribe(
                NetWorkManager.createService().addLabelNew(shopId, labelId, LabelName, 3.0 + "", "Android"),
                new DefaultBaseObserver<BaseResponse<AddTagBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<AddTagBean> response) {
                        AddTagBean addTagBean = response.getData();
                        // A successful response with null data produces no success or error
                        // callback; the listener only has its dialog hidden.
                        if (addTagBean != null) {
                            // LabelName is returned with the result, so the listener receives the
                            // name it submitted alongside the server's AddTagBean.
                            labelListener.showAddTagSuccess(addTagBean, LabelName);
                        }
                        labelListener.hintLoadingDialog();
                    }

                    @Override
                    protected void onDefeated(String errmsg, int errcode) {
                        labelListener.showAddTagError(errmsg);
                        labelListener.hintLoadingDialog();
                    }
                });
    }
}
