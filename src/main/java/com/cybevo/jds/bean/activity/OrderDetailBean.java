/*
 * Holds one coupon order record as plain string fields plus an int id, with no parsing or
 * validation.
 */
package com.cybevo.jds.bean.activity;

public class OrderDetailBean {

    private String CouponName;
    private String CouponTypeName;
    private String HXUser;
    /**
     * A primitive int, so a missing id reads as 0 and cannot be told apart from a real id of 0.
     */
    private int Id;
    /**
     * Stored as given; no format check is done here.
     */
    private String QbarCode;
    private String Remark;
    /**
     * UseDateTime and UserTime are plain Strings. If this bean is read through the Gson built in
     * JHttpManager, its date pattern applies only to Date-typed fields, so this text passes
     * through unchanged and the caller must parse it.
     */
    private String UseDateTime;
    private String UseStoreName;
    private String UserName;
    private String UserTime;

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String CouponName) {
        this.CouponName = CouponName;
    }

    public String getCouponTypeName() {
        return CouponTypeName;
    }

    public void setCouponTypeName(String CouponTypeName) {
        this.CouponTypeName = CouponTypeName;
    }

    public String getHXUser() {
        return HXUser;
    }

    public void setHXUser(String HXUser) {
        this.HXUser = HXUser;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getQbarCode() {
        return QbarCode;
    }

    public void setQbarCode(String QbarCode) {
        this.QbarCode = QbarCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getUseDateTime() {
        return UseDateTime;
    }

    public void setUseDateTime(String UseDateTime) {
        this.UseDateTime = UseDateTime;
    }

    public String getUseStoreName() {
        return UseStoreName;
    }

    public void setUseStoreName(String UseStoreName) {
        this.UseStoreName = UseStoreName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserTime() {
        return UserTime;
    }

    public void setUserTime(String UserTime) {
        this.UserTime = UserTime;
    }
}
