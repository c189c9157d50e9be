/*
 * Posts voucher send requests and looks up a member from a scanned card number over YHttp. Each
 * method shows the listener's loading dialog, posts on the io scheduler and parses the response
 * body into a bean there. Results are delivered on the main thread, and AutoDispose drops the
 * subscription when the activity reaches ON_DESTROY. The dialog is hidden in onComplete after a
 * normal result, or in onDefeated on failure. sureSendTicket and sureSendTicketGroup differ only
 * in the endpoint they post to. Both pass the server's errmsg and errcode to the listener without
 * judging them, while getScanMemberSelect checks for the success code itself.
 */
package com.belrato.ui.mvp.module;

import androidx.lifecycle.Lifecycle;

import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.ScanSelectMemberBean;
import com.belrato.ui.mvp.impl.RefactorSendTicketImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.bean.base.BaseSuccessBean;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * PackageName:com.belrato.ui.mvp.module
 * TextDescription 优惠券赠送 model
 */
public class RefactorSendTicketModule extends BaseModule implements RefactorSendTicketImpl.RefactorSendTicketModule {

    public RefactorSendTicketModule(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void sureSendTicket(Map<String, Object> map, final SendTicketListener sendTicketListener) {
        sendTicketListener.showLoadingDialog();
        YHttp.getInstance().requestPostRx(
                "Api/AppApi/SendVouchers_New", map)
                .subscribeOn(Schedulers.io())
                .map((ResponseBody body) -> {
                    if (body != null) {
                        // body.string() reads the whole response. Doing that read and the JSON
                        // parse in map, before observeOn, keeps both off the main thread.
                        return (BaseSuccessBean) JsonUtil.parseJsonToBean(body.string(), BaseSuccessBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<BaseSuccessBean>() {
                    @Override
                    public void onNext(BaseSuccessBean bean) {
                        // There is no errcode check here: a business-level rejection still arrives
                        // through pSendTicketSuccess, carrying the server's code for the listener
                        // to inspect.
                        sendTicketListener.pSendTicketSuccess(bean.getErrmsg(), bean.getErrcode());
                    }

                    @Override
                    public void onDefeated(String errmsg, int errcode) {
                        sendTicketListener.hintLoadingDialog();
                        sendTicketListener.pSendTicketError(errmsg, errcode);
                    }

                    @Override
                    public void onComplete() {
                        sendTicketListener.hintLoadingDialog();
                    }
                });
    }

    @Override
    public void sureSendTicketGroup(Map<String, Object> map, final SendTicketListener sendTicketListener) {
        sendTicketListener.showLoadingDialog();
        YHttp.getInstance().requestPostRx(
                "Api/AppApi/SendVouchersBag", map)
                .subscribeOn(Schedulers.io())
                .map((ResponseBody body) -> {
                    if (body != null) {
                        return (BaseSuccessBean) JsonUtil.parseJsonToBean(body.string(), BaseSuccessBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<BaseSuccessBean>() {
                    @Override
                    public void onNext(BaseSuccessBean bean) {
                        sendTicketListener.pSendTicketSuccess(bean.getErrmsg(), bean.getErrcode());
                    }

                    @Override
                    public void onDefeated(String errmsg, int errcode) {
                        sendTicketListener.hintLoadingDialog();
                        sendTicketListener.pSendTicketError(errmsg, errcode);
                    }

                    @Override
                    public void onComplete() {
                        sendTicketListener.hintLoadingDialog();
                    }
                });
    }

    @Override
    public void getScanMemberSelect(String ShopId, String CardNo, ScanMemberSelect memberSelect) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("ShopId", ShopId);
        requestMap.put("CardNo", CardNo);
        // 3.0 + "" concatenates to the string "3.0", the same version value the other requests in
        // these modules send.
        requestMap.put("Version", 3.0 + "");
        requestMap.put("ReqType", "Android");

        memberSelect.showLoadingDialog();
        YHttp.getInstance().requestPostRx(
                "Api/AppApi/Scan2UserInfo", requestMap)
                .subscribeOn(Schedulers.io())
                .map((ResponseBody body) -> {
                    if (body != null) {
                        return (ScanSelectMemberBean) JsonUtil.parseJsonToBean(body.string(), ScanSelectMemberBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<ScanSelectMemberBean>() {
                    @Override
                    public void onNext(ScanSelectMemberBean bean) {
                        // 10000 is the success code. Any other code is shown as the no_data string
                        // with code 0, so the server's own message and code are not passed on from
                        // this branch.
                        if (bean.getErrcode() == 10000) {
                            UserInfoBean data = bean.getData().getRetUserInfo();
                            memberSelect.pScanMemberSelectSuccess(data);
                        } else {
                            memberSelect.pScanMemberSelectFailed(Utils.getString(R.string.no_data), 0);
                        }
                    }

                    @Override
                    public void onDefeated(String errmsg, int errcode) {
                        memberSelect.hintLoadingDialog();
                        // Failures reaching onDefeated, unlike a non-10000 reply, pass the
                        // observer's message and code through.
                        memberSelect.pScanMemberSelectFailed(errmsg, errcode);
                    }

                    @Override
                    public void onComplete() {
                        memberSelect.hintLoadingDialog();
                    }
                });
    }
}
