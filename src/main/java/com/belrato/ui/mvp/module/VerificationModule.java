/*
 * Looks up vouchers for a store by a search string and returns one page of results at a time to a
 * listener. The search string decides whether the server treats it as a mobile number or a voucher
 * code. The page index and a fixed page size from Constant select the page. The request runs on an
 * io thread and is parsed into VouchersInfoBean, results arrive on the main thread, and the
 * subscription is disposed when the host activity reaches ON_DESTROY. isRefresh is passed to every
 * result callback so the caller can tell a fresh load from a later page.
 */
package com.belrato.ui.mvp.module;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.VouchersInfoBean;
import com.belrato.ui.mvp.impl.VerificationImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerificationModule extends BaseModule implements VerificationImpl.VerificationModule {

    public VerificationModule(BaseActivity mvpActivity) {
        super(mvpActivity);
    }

    @Override
    public void getVouchersInfo(Context context, String strStoreId, String s, int pagerIndex, boolean isRefresh, VouchersInfoListener listener) {
        // The loading dialog is shown only for a refresh, but it is hidden on completion or
        // failure whether or not it was shown.
        if (isRefresh) {
            listener.showLoadingDialog();
        }
        // An 11-digit input starting with "1" is searched as a mobile number, anything else as a voucher code
        String searchType = "1".equals(String.valueOf((s.charAt(0)))) && s.length() == 11 ? "mobile" : "voucher";
        Map<String, Object> map = new HashMap<>();
        map.put("ShopId", strStoreId);
        map.put("SearchInfo", s);
        map.put("Type", searchType);
        // The page index and page size are sent as strings, like every other parameter in the map.
        map.put("PageIndex", String.valueOf(pagerIndex));
        map.put("PageNum", String.valueOf(Constant.CONSTANT_PAGE_NUM));
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        YHttp.getInstance().requestPostRx("Api/AppOrder/GetVouchersInfo_New", map)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    if (responseBody != null) {
                        return (VouchersInfoBean) JsonUtil.parseJsonToBean(responseBody.string(), VouchersInfoBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<VouchersInfoBean>() {
                    @Override
                    public void onNext(VouchersInfoBean vouchersInfoBean) {
                        // Only errcode 10000 reads the voucher list from data; the list is handed
                        // over as returned, together with isRefresh.
                        int errCode = vouchersInfoBean.getErrcode();
                        if (10000 == errCode) {
                            List<VouchersInfoBean.DataBean.VouchersListBean> list = vouchersInfoBean.getData().getVouchersList();
                            listener.pGetVerificationSuccess(list, isRefresh);
                        } else {
                            listener.pGetVerificationDefeated(vouchersInfoBean.getErrmsg(), vouchersInfoBean.getErrcode(), isRefresh);
                        }
                    }

                    // The parameter s here shadows the search string of the enclosing method; it
                    // holds the failure message.
                    @Override
                    public void onDefeated(String s, int code) {
                        // The dialog is hidden here as well as in onComplete, so it is also
                        // cleared on the failure path.
                        listener.hintLoadingDialog();
                        listener.pGetVerificationDefeated(s, code, isRefresh);
                    }

                    @Override
                    public void onComplete() {
                        // On a successful stream the dialog is hidden after onNext has delivered
                        // the page.
                        listener.hintLoadingDialog();
                    }
                });
    }
}
