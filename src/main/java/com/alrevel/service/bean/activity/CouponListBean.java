/*
 * Holds one coupon record as plain data: amounts, stock, type, claim and use windows, and a
 * selection flag. Each field is read and written only through its getter and setter, with no
 * checks, conversion or derived values, so every value comes back exactly as set. Numbers default
 * to zero, strings to null and the flag to false until a setter runs.
 */
package com.alrevel.service.bean.activity;

/**
 * 优惠卡券bean
 */
public class CouponListBean{

    /**
     * Amount, discount and use condition are doubles, so decimal values may carry binary rounding;
     * nothing here rounds or compares them.
     */
    private double CouponAmount;
    private double CouponDiscount;
    private String CouponId;
    private String CouponName;
    private int CouponStock;
    private int CouponType;
    private String CouponTypeName;
    /**
     * Claim and use window times are kept as raw strings; nothing parses them or checks that a
     * start comes before its end.
     */
    private String GetEndTime;
    private String GetStartTime;
    private int Id;
    private double UseCondition;
    private String UseEndTime;
    private String UseStartTime;
    /**
     * Stored as given; nothing ties it to the use window strings.
     */
    private int ValidDays;
    private boolean isSelect;

    /**
     * A boolean getter named isSelect, paired with setSelect; the flag starts false.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    public double getCouponDiscount() {
        return CouponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        CouponDiscount = couponDiscount;
    }

    public String getCouponId() {
        return CouponId;
    }

    public void setCouponId(String couponId) {
        CouponId = couponId;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public int getCouponStock() {
        return CouponStock;
    }

    public void setCouponStock(int couponStock) {
        CouponStock = couponStock;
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

    public String getGetEndTime() {
        return GetEndTime;
    }

    public void setGetEndTime(String getEndTime) {
        GetEndTime = getEndTime;
    }

    public String getGetStartTime() {
        return GetStartTime;
    }

    public void setGetStartTime(String getStartTime) {
        GetStartTime = getStartTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public double getUseCondition() {
        return UseCondition;
    }

    public void setUseCondition(double useCondition) {
        UseCondition = useCondition;
    }

    public String getUseEndTime() {
        return UseEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        UseEndTime = useEndTime;
    }

    public String getUseStartTime() {
        return UseStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        UseStartTime = useStartTime;
    }

    public int getValidDays() {
        return ValidDays;
    }

    public void setValidDays(int validDays) {
        ValidDays = validDays;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Declared after the other accessors but handled the same way: plain storage that stays null
     * until set.
     */
    private String CouponBagId;

    public String getCouponBagId() {
        return CouponBagId;
    }

    public void setCouponBagId(String couponBagId) {
        CouponBagId = couponBagId;
    }
}
