/*
 * Describes one coupon: money and discount figures, type, display and use conditions, time windows
 * and validity days, plus a thumbnail URL and a selection flag. Values are stored as given, with
 * no checks or conversions. Its link is reached through getReturnUrl and setReturnUrl, which read
 * and write the CouponUrl field. This gives it the same accessor names as the link entries in
 * SessionH5Bean and SessionMemberCardBean.
 */
package com.alrevel.service.bean.activity;

public class SessionSendTicketBean {
    /**
     * CouponAmount : 0
     * CouponDiscount : 90
     * CouponId
     * CouponName : 测试2
     * CouponType : 3
     * CouponTypeText : 折扣券
     * CouponUrl : http://mp.weixin.qq.com/mp/aiticket2?action=deal
     * Currency : CNY
     * EndTime : 2017-11-14
     * ReceiveWay : 1
     * ShowCondition : 1
     * ShowMoney : 10
     * ShowTime : 15
     * StartTime : 1479139200
     * UseCondition : 1
     * UseEndTime : 2017-11-14 00:00:00
     * UseStartTime : 2017-10-09
     * ValidDays : 35
     */
    private String ThumbUrl;
    /**
     * CouponUrl has no accessor under its own name. getReturnUrl and setReturnUrl are its only way
     * in and out, so a JavaBeans tool sees the property as returnUrl.
     */
    private String CouponUrl;
    /**
     * CouponAmount and CouponDiscount are whole ints, and no scale is held here. In the sample,
     * the amount is 0 while the discount is 90.
     */
    private int CouponAmount;
    private int CouponDiscount;
    private String CouponId;
    private String CouponName;
    /**
     * CouponType is an int and CouponTypeText is its separate label, and nothing here keeps the
     * two in step.
     */
    private int CouponType;
    private String CouponTypeText;
    private String Currency;
    /**
     * EndTime, StartTime, UseStartTime and UseEndTime are kept as strings. The sample mixes plain
     * dates, a date with a time and a bare number, so no single format can be assumed.
     */
    private String EndTime;
    private int ReceiveWay;
    /**
     * ShowCondition, ShowMoney and ShowTime are strings even though the sample gives numbers, so
     * any numeric use needs the caller to parse them.
     */
    private String ShowCondition;
    private String ShowMoney;
    private String ShowTime;
    private String StartTime;
    private int UseCondition;
    private String UseEndTime;
    private String UseStartTime;
    /**
     * ValidDays reads 0 when never set.
     */
    private int ValidDays;
    /**
     * isSelect starts false, and its getter isSelect gives the JavaBeans property name select.
     */
    private boolean isSelect;

    public String getThumbUrl() {
        return ThumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }

    public String getReturnUrl() {
        return CouponUrl;
    }

    public void setReturnUrl(String couponUrl) {
        CouponUrl = couponUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(int CouponAmount) {
        this.CouponAmount = CouponAmount;
    }

    public int getCouponDiscount() {
        return CouponDiscount;
    }

    public void setCouponDiscount(int CouponDiscount) {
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

    public int getCouponType() {
        return CouponType;
    }

    public void setCouponType(int CouponType) {
        this.CouponType = CouponType;
    }

    public String getCouponTypeText() {
        return CouponTypeText;
    }

    public void setCouponTypeText(String CouponTypeText) {
        this.CouponTypeText = CouponTypeText;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getReceiveWay() {
        return ReceiveWay;
    }

    public void setReceiveWay(int ReceiveWay) {
        this.ReceiveWay = ReceiveWay;
    }

    public String getShowCondition() {
        return ShowCondition;
    }

    public void setShowCondition(String ShowCondition) {
        this.ShowCondition = ShowCondition;
    }

    public String getShowMoney() {
        return ShowMoney;
    }

    public void setShowMoney(String ShowMoney) {
        this.ShowMoney = ShowMoney;
    }

    public String getShowTime() {
        return ShowTime;
    }

    public void setShowTime(String ShowTime) {
        this.ShowTime = ShowTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public int getUseCondition() {
        return UseCondition;
    }

    public void setUseCondition(int UseCondition) {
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
