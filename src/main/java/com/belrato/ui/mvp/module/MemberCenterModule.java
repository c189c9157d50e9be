/*
 * Loads a member's profile from two backends for the member center screen. getCardInfo posts the
 * member id and ERP card number to GetCardInfo, parses the body into a generic BaseResponse on an
 * IO thread and reports on the main thread until the activity's ON_DESTROY. getErpCardInfo queries
 * the ERP service through ErpWorkManager and the base module's addASubscribe, and sorts the result
 * into success, failure or empty. The two calls are independent, and neither shows a loading
 * dialog.
 */
package com.belrato.ui.mvp.module;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.MemberUserInfoBean;
import com.belrato.erp.http.manager.ErpWorkManager;
import com.belrato.http.base.BasicObserver;
import com.belrato.ui.activity.member.MemberCenterActivity;
import com.belrato.ui.mvp.impl.MemberCenterImpl;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.activity.MemberDetailErpBean;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 会员中心 model层: the member's card info from the app server (api/AppOrder/GetCardInfo) and
 * the ERP spend figures (ERP Face/ExecuteJson, dataid hyxq).
 */
public class MemberCenterModule extends BaseModule implements MemberCenterImpl.interfaceModule {

    public MemberCenterModule(MemberCenterActivity memberCenterActivity) {
        super(memberCenterActivity);
    }

    /**
     * The presenter passes (memberUserId, erpCardNo, erpToken, entid, dataid, sqlid) in the order
     * of this signature; the app server needs only the first two.
     */
    @Override
    public void getCardInfo(String tenantId, String token, String storeId, String type, String cardNo, String jdsCardNo, CardInfoListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", tenantId);
        // Per the presenter's order, the token parameter holds the ERP card number, sent as
        // ErpCardNo; the other four parameters are not put in the map.
        map.put("ErpCardNo", token);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        YHttp.getInstance().requestPostRx("api/AppOrder/GetCardInfo", map)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    // The anonymous TypeToken keeps the generic argument at runtime, so Gson
                    // builds a MemberUserInfoBean for data instead of a generic map.
                    BaseResponse<MemberUserInfoBean> response = new Gson().fromJson(responseBody.string(),
                            new TypeToken<BaseResponse<MemberUserInfoBean>>() {
                            }.getType());
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<BaseResponse<MemberUserInfoBean>>() {
                    @Override
                    public void onNext(BaseResponse<MemberUserInfoBean> response) {
                        // Success needs the NET_DATA_SUCCESS errcode and non-null data; otherwise
                        // the server's message and code go to the error callback.
                        if (Constant.NET_DATA_SUCCESS == response.getErrcode() && response.getData() != null) {
                            listener.showCardInfoSuccess(response.getData());
                        } else {
                            listener.showCardInfoError(response.getErrmsg(), response.getErrcode());
                        }
                    }

                    @Override
                    public void onDefeated(String message, int code) {
                        listener.showCardInfoError(message, code);
                    }
                });
    }

    /**
     * The presenter passes (erpCardNo, erpToken, entid, dataid, sqlid) in the order of this signature.
     */
    @Override
    public void getErpCardInfo(String tenantId, String token, String storeId, String type, String cardNo, ErpCardListener listener) {
        // All five arguments go to getMemberDetail in the order received.
        addASubscribe(ErpWorkManager.createService().getMemberDetail(tenantId, token, storeId, type, cardNo),
                new BasicObserver<MemberDetailErpBean>() {
                    @Override
                    protected void onSuccess(MemberDetailErpBean bean) {
                        // There are three outcomes. A code other than NET_ERP_SUCCESS is FAILED, a
                        // good code with null or empty data is EMPTY, and otherwise only the first
                        // row is passed on.
                        if (bean.getCode() != Constant.NET_ERP_SUCCESS) {
                            listener.erpCardInfoFailed(bean.getMessage(), NetStateEnum.FAILED);
                        } else if (bean.getData() == null || bean.getData().isEmpty()) {
                            listener.erpCardInfoFailed(bean.getMessage(), NetStateEnum.EMPTY);
                        } else {
                            listener.erpCardInfoSuccess(bean.getData().get(0));
                        }
                    }

                    @Override
                    protected void onDefeated(String errorMsg, int code) {
                        // Network failures also map to FAILED; the numeric code is not forwarded.
                        listener.erpCardInfoFailed(errorMsg, NetStateEnum.FAILED);
                    }
                });
    }
}
