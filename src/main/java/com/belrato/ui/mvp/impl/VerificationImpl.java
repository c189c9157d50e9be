/*
 * Declares the contract for loading a vouchers list: getVouchersInfo takes a Context, shop and
 * user ids, an int vouchersStatus and the refresh flag. Its listener returns either the nested
 * VouchersListBean list or an error message and code, each with isRefresh echoed, matching the
 * view's two methods one for one.
 */
package com.belrato.ui.mvp.impl;

import android.content.Context;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.activity.VouchersInfoBean;

import java.util.List;

public interface VerificationImpl {
    interface VerificationView extends BaseViewImpl {
        //请求网络的结果回调
        void pGetVerificationSuccess(List<VouchersInfoBean.DataBean.VouchersListBean> vouchersList,boolean isRefresh);
        void pGetVerificationDefeated(String errmsg,int errcode,boolean isRefresh);
    }
    interface VerificationModule{
        //获取核销人员
        void getVouchersInfo(Context context, String shopId, String userId, int vouchersStatus, boolean isRefrsh, VouchersInfoListener verificationListener);

        // 获取核销人员的结果回调
        interface VouchersInfoListener extends BaseViewImpl{
            void pGetVerificationSuccess(List<VouchersInfoBean.DataBean.VouchersListBean> vouchersList,boolean isRefresh);
            void pGetVerificationDefeated(String errmsg,int errcode,boolean isRefresh);
        }
    }
}
