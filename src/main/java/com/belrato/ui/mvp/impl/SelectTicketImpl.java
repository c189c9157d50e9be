/*
 * Declares the coupon list contract: getVouchersList sends the caller's map with a refresh flag.
 * Its listener answers with the same two methods the view declares, success with a CouponListBean
 * list or failure with errmsg and errcode. Both echo isRefresh.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.activity.CouponListBean;

import java.util.List;
import java.util.Map;

public interface SelectTicketImpl {
    interface SelectTicketView extends BaseViewImpl{
        //请求网络的结果回调
        void pGetTickeSuccess(List<CouponListBean> vouchersLists,boolean isRefresh);
        void pGetTicketDefeated(String errmsg,int errcode,boolean isRefresh);

    }
    interface SelectTicketModule{
       //获取卡券列表
        void getVouchersList(Map<String,Object> map, boolean isRefresh, VouchersListListener vouchersListListener);
        // 获取卡券的结果回调
        interface VouchersListListener extends BaseViewImpl{
            void pGetTickeSuccess(List<CouponListBean> vouchersLists,boolean isRefresh);
            void pGetTicketDefeated(String errmsg,int errcode,boolean isRefresh);
        }
    }
}
