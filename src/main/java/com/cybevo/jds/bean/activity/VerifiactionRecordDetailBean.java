/*
 * Data holder for the voucher detail reply: getters and setters only, with no checks or defaults.
 */
package com.cybevo.jds.bean.activity;

/**
 * Reply of Api/AppOrder/HXVoucher_Detail: errcode 10000 = success, data.OrderDetail the payload.
 */
public class VerifiactionRecordDetailBean {

    /**
     * This is zero until set, and the reply counts as a success only at 10000, so read data after
     * that check.
     */
    private int errcode;
    private String errmsg;
    private String showmessage;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getShowmessage() {
        return showmessage;
    }

    public void setShowmessage(String showmessage) {
        this.showmessage = showmessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single object rather than a list, and null until set.
         */
        private OrderDetailBean OrderDetail;

        public OrderDetailBean getOrderDetail() {
            return OrderDetail;
        }

        public void setOrderDetail(OrderDetailBean OrderDetail) {
            this.OrderDetail = OrderDetail;
        }
    }
}
