/*
 * Response model whose data is the couponList of CouponListBean entries from this package, with
 * only a getter and setter.
 */
package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

import java.util.List;

/**
 * 可发送的优惠券 (api/AppApi/GetVouchersList).
 */
public class TicketBean extends BaseResponse<TicketBean.DataBean> {

    public static class DataBean {
        private List<CouponListBean> couponList;

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }
    }
}
