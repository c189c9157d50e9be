/*
 * Fetches recharge templates and looks up a member by a scanned card number.
 * getJdsRechargeTemplate posts a JSON body with OkGo to a fixed recharge endpoint and reports only
 * success or failure. getScanMemberSelect posts a form map through YHttp, parses the reply on the
 * IO thread and reports on the main thread until mvpActivity reaches ON_DESTROY. Both methods
 * treat only errcode 10000 as success.
 */
package com.belrato.ui.mvp.module;

import androidx.lifecycle.Lifecycle;

import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.RechargeTemplateBean;
import com.belrato.bean.activity.ScanSelectMemberBean;
import com.belrato.ui.mvp.impl.RechargeImpl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.bean.base.TopListBean;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class RechargeModule extends BaseModule implements RechargeImpl.RechargeModule {

    public RechargeModule(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void getJdsRechargeTemplate(String ShopCode, String JdsStoreId, JdsRechargeTemplateListener mJdsRechargeTemplateListener) {
        Map<String, String> map = new HashMap<>();
        map.put("ShopCode", ShopCode);
        map.put("JdsStoreId", JdsStoreId);
        // This request carries a Service field and Version 1.0, where the YHttp calls in this
        // package send Version 3.0. The map is turned into a JSON string because OkGo uploads it
        // as the request body.
        map.put("Service", "rechargeactivity2");
        map.put("Version", "1.0");
        map.put("ReqType", "Android");
        String json_data = JsonUtil.parseMapToJson(map);
        // No hintLoadingDialog call follows in this method. After the dialog is shown, the only
        // notifications are JdsRechargeTemplateSuccess or JdsRechargeTemplateFailed.
        mJdsRechargeTemplateListener.showLoadingDialog();
        // The URL string itself is the OkGo tag, so cancelling by that string cancels this
        // request.
        OkGo.<String>post("https://api.gateway.example:444/api/Recharge/Common_Jds_Recharge").tag("https://api.gateway.example:444/api/Recharge/Common_Jds_Recharge")
                .upJson(json_data)
                .headers("Content-Type","application/json").headers("Accept","application/json")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RechargeTemplateBean templaBean = JsonUtil.parseJsonToBean(response.body(), RechargeTemplateBean.class);
                        if (10000 == templaBean.getErrcode()) {
                            RechargeTemplateBean.DataBean mData = templaBean.getData();
                            List<TopListBean> topList = mData.getTopList();
                            // Success needs errcode 10000 and a non-empty top list. For example,
                            // errcode 10000 with an empty list still calls
                            // JdsRechargeTemplateFailed. On success the whole DataBean, not just
                            // the list, goes to the callback.
                            if (null != topList && topList.size() > 0) {
                                mJdsRechargeTemplateListener.JdsRechargeTemplateSuccess(mData);
                            } else {
                                mJdsRechargeTemplateListener.JdsRechargeTemplateFailed();
                            }
                        } else {
                            mJdsRechargeTemplateListener.JdsRechargeTemplateFailed();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        mJdsRechargeTemplateListener.JdsRechargeTemplateFailed();
                    }
                });
    }

    /**
     * The scanned value ReadCardId is sent under the parameter name CardNo.
     */
    @Override
    public void getScanMemberSelect(String ShopId, String ReadCardId, ScanMemberSelect ticketListener) {
        Map<String, String> map = new HashMap<>();
        map.put("ShopId", ShopId);
        map.put("CardNo", ReadCardId);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");

        // The dialog is shown once the parameter map is ready, and it is hidden in onComplete or
        // onDefeated.
        ticketListener.showLoadingDialog();

        YHttp.getInstance().requestPostRx("Api/AppApi/Scan2UserInfo", map)
                .subscribeOn(Schedulers.io())
                .map((Function<ResponseBody, ScanSelectMemberBean>) responseBody -> {
                    if (null != responseBody) {
                        return JsonUtil.parseJsonToBean(responseBody.string(), ScanSelectMemberBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<ScanSelectMemberBean>() {
                    @Override
                    public void onNext(ScanSelectMemberBean mBean) {
                        if (10000 == mBean.getErrcode()) {
                            UserInfoBean retUserInfo = mBean.getData().getRetUserInfo();
                            ticketListener.pScanMemberSelectSuccess(retUserInfo);
                        } else {
                            // Any errcode other than 10000 discards the server's errmsg and code
                            // and reports the localized no_data string with code 0 instead.
                            ticketListener.pScanMemberSelectFailed(Utils.getString(R.string.no_data), 0);
                        }
                    }

                    @Override
                    public void onDefeated(String errorMsg, int code) {
                        // Reported failures hide the dialog and then forward the observer's own
                        // message and code, unlike the fixed no_data report above.
                        ticketListener.hintLoadingDialog();
                        ticketListener.pScanMemberSelectFailed(errorMsg, code);
                    }

                    @Override
                    public void onComplete() {
                        ticketListener.hintLoadingDialog();
                    }
                });
    }

}
