/*
 * Wraps a coupon response in three levels: an error code and message beside a data part, which
 * holds the voucher list. Each voucher records store, coupon, code, validity dates, type and three
 * amounts, plus a fold flag. All three classes implement Serializable and declare no
 * serialVersionUID, so the default one, computed from each class's shape, changes whenever its
 * fields or methods change.
 */
package com.belrato.bean.activity;

import java.io.Serializable;
import java.util.List;

/*
  优惠券数据
*/
public class VouchersInfoBean implements Serializable{

    private DataBean data;
    /**
     * Primitive, so it reads 0 when the response never set it; data and errmsg read null instead.
     */
    private int errcode;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Middle level holding only the list; getVouchersList returns the stored reference, null until
     * set.
     */
    public static class DataBean implements Serializable {
        private List<VouchersListBean> VouchersList;

        public List<VouchersListBean> getVouchersList() {
            return VouchersList;
        }

        public void setVouchersList(List<VouchersListBean> vouchersList) {
            VouchersList = vouchersList;
        }

        public static class VouchersListBean  implements Serializable{
            /**
             * Primitive int, so an unset id reads 0.
             */
            private int Id;
            private String UserId;
            private String StoreId;
            private String StoreName;
            private String CouponId;
            private String CouponName;
            private String QbarCode;
            /**
             * Dates are kept as text; nothing here parses them or checks that StartDate comes
             * before EndDate.
             */
            private String StartDate;
            private String EndDate;
            /**
             * The numeric type and its name are separate fields; nothing here keeps them
             * consistent.
             */
            private int CouponType;
            private String CouponTypeName;
            /**
             * The three amounts are stored as double, but their setters take int and widen it:
             * setUseCondition(100) stores 100.0 and getUseCondition returns 100.0.
             */
            private double UseCondition;
            private double CouponDiscount;
            private double CouponAmount;
            private String VoucherDetail;
            /**
             * Starts false; read through isUnfold and set through setUnfold.
             */
            private boolean isUnfold;//是否折叠

            public String getVoucherDetail() {
                return VoucherDetail;
            }

            public void setVoucherDetail(String voucherDetail) {
                VoucherDetail = voucherDetail;
            }

            public String getStoreId() {
                return StoreId;
            }

            public void setStoreId(String storeId) {
                StoreId = storeId;
            }

            public String getCouponId() {
                return CouponId;
            }

            public void setCouponId(String couponId) {
                CouponId = couponId;
            }

            public boolean isUnfold() {
                return isUnfold;
            }

            public void setUnfold(boolean unfold) {
                isUnfold = unfold;
            }

            public double getCouponAmount() {
                return CouponAmount;
            }

            /**
             * Widening from int to double is exact for every int, so 12 becomes 12.0.
             */
            public void setCouponAmount(int couponAmount) {
                CouponAmount = couponAmount;
            }

            public double getCouponDiscount() {
                return CouponDiscount;
            }

            /**
             * Takes an int like the other amount setters; getCouponDiscount returns it as a
             * double.
             */
            public void setCouponDiscount(int couponDiscount) {
                CouponDiscount = couponDiscount;
            }

            public String getCouponName() {
                return CouponName;
            }

            public void setCouponName(String couponName) {
                CouponName = couponName;
            }

            public int getCouponType() {
                return CouponType;
            }

            public void setCouponType(int couponType) {
                CouponType = couponType;
            }

            public String getCouponTypeName() {
                return CouponTypeName;
            }

            public void setCouponTypeName(String couponTypeName) {
                CouponTypeName = couponTypeName;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String endDate) {
                EndDate = endDate;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getQbarCode() {
                return QbarCode;
            }

            public void setQbarCode(String qbarCode) {
                QbarCode = qbarCode;
            }

            public String getStartDate() {
                return StartDate;
            }

            public void setStartDate(String startDate) {
                StartDate = startDate;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String storeName) {
                StoreName = storeName;
            }

            public double getUseCondition() {
                return UseCondition;
            }

            public void setUseCondition(int useCondition) {
                UseCondition = useCondition;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String userId) {
                UserId = userId;
            }
        }
    }
}
