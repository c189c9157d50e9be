/*
 * Fetches vouchers for a keyword and user through VerificationModule and relays the page of
 * results to the attached VerificationView. getVouchersInfo passes the context, keyword, userId,
 * page count and load-more flag straight to the module. Its listener forwards success, failure and
 * loading-dialog events only while getView() is non-null.
 */
package com.belrato.ui.mvp.presenter;

import android.content.Context;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.VouchersInfoBean;
import com.belrato.ui.activity.home_verification.VerificationActivity;
import com.belrato.ui.mvp.impl.VerificationImpl;
import com.belrato.ui.mvp.module.VerificationModule;

import java.util.List;

public class VerificationPresenter<T extends VerificationImpl.VerificationView> extends BasePresenter<T> {

    /**
     * Created from the activity in the constructor and used by every getVouchersInfo call.
     */
    private VerificationModule verificationModule;//model

    public VerificationPresenter(VerificationActivity verificationActivity){
        verificationModule=new VerificationModule(verificationActivity);
    }

    public void getVouchersInfo(Context context, String keyWord, String userId, int pageCount, boolean isLoadMore){
        // Returns before contacting the module if no view is attached.
        if(getView()==null)return;
        if(verificationModule!=null){
            verificationModule.getVouchersInfo(context, keyWord, userId, pageCount, isLoadMore, new VerificationImpl.VerificationModule.VouchersInfoListener() {
                @Override
                public void pGetVerificationSuccess(List<VouchersInfoBean.DataBean.VouchersListBean> vouchersListBeans,boolean isLoadMore) {
                    if(getView()!=null)
                    getView().pGetVerificationSuccess(vouchersListBeans,isLoadMore);

                }

                @Override
                public void pGetVerificationDefeated(String message, int code,boolean isLoadMore) {
                    if(getView()!=null)
                    getView().pGetVerificationDefeated(message,code,isLoadMore);
                }

                @Override
                public void showLoadingDialog() {
                    if(getView()!=null)
                    getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    if(getView()!=null)
                    getView().hintLoadingDialog();
                }
            });
        }
    }

}
