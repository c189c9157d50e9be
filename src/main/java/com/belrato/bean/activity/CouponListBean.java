/*
 * Describes one coupon as plain fields: amounts and a usage threshold as doubles, times as
 * unformatted strings, and counts and codes as ints. Being Serializable, it can be passed whole
 * through Java serialization. The isSelect flag sits alongside the received data and is toggled
 * through isSelect/setSelect; no method here reads one field to compute another.
 */
package com.belrato.bean.activity;

import java.io.Serializable;

public class CouponListBean implements Serializable {

    /**
     * Amount and discount are separate doubles; nothing here decides which one applies or checks
     * that values are non-negative.
     */
    private double CouponAmount;
    private double CouponDiscount;
    private String CouponId;
    private String CouponName;
    private int CouponStock;
    private int CouponType;
    private String CouponTypeName;
    /**
     * Get and use windows arrive as raw strings; no parsing or ordering check is done, so a start
     * may follow its end and callers must parse them themselves.
     */
    private String GetEndTime;
    private String GetStartTime;
    /**
     * This int Id is distinct from the string CouponId; the two are never compared or kept in step
     * here.
     */
    private int Id;
    private double UseCondition;
    private String UseEndTime;
    private String UseStartTime;
    /**
     * Plain int with no link in this class to UseStartTime or UseEndTime.
     */
    private int ValidDays;
    private String CouponBagId;

    public String getCouponBagId() {
        return CouponBagId;
    }

    public void setCouponBagId(String couponBagId) {
        CouponBagId = couponBagId;
    }

    /**
     * Defaults to false; the JavaBeans-style pair isSelect/setSelect exposes it as a boolean
     * property named select.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(double CouponAmount) {
        this.CouponAmount = CouponAmount;
    }

    public double getCouponDiscount() {
        return CouponDiscount;
    }

    public void setCouponDiscount(double CouponDiscount) {
        this.CouponDiscount = CouponDiscount;
    }

    public String getCouponId() {
        return CouponId;
    }

    public void setCouponId(String CouponId) {
        this.CouponId = CouponId;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String CouponName) {
        this.CouponName = CouponName;
    }

    public int getCouponStock() {
        return CouponStock;
    }

    public void setCouponStock(int CouponStock) {
        this.CouponStock = CouponStock;
    }

    public int getCouponType() {
        return CouponType;
    }

    public void setCouponType(int CouponType) {
        this.CouponType = CouponType;
    }

    public String getCouponTypeName() {
        return CouponTypeName;
    }

    public void setCouponTypeName(String CouponTypeName) {
        this.CouponTypeName = CouponTypeName;
    }

    public String getGetEndTime() {
        return GetEndTime;
    }

    public void setGetEndTime(String GetEndTime) {
        this.GetEndTime = GetEndTime;
    }

    public String getGetStartTime() {
        return GetStartTime;
    }

    public void setGetStartTime(String GetStartTime) {
        this.GetStartTime = GetStartTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public double getUseCondition() {
        return UseCondition;
    }

    public void setUseCondition(double UseCondition) {
        this.UseCondition = UseCondition;
    }

    public String getUseEndTime() {
        return UseEndTime;
    }

    public void setUseEndTime(String UseEndTime) {
        this.UseEndTime = UseEndTime;
    }

    public String getUseStartTime() {
        return UseStartTime;
    }

    public void setUseStartTime(String UseStartTime) {
        this.UseStartTime = UseStartTime;
    }

    public int getValidDays() {
        return ValidDays;
    }

    public void setValidDays(int ValidDays) {
        this.ValidDays = ValidDays;
    }
}
