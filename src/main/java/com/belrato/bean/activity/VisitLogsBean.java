/*
 * Carries one member follow-up record: creation time in two string fields, user id, content, who
 * visited, type, contact, way, a phone time and a fold flag. Each accessor stores or returns its
 * value unchanged, with no checks.
 */
package com.belrato.bean.activity;

/*
  会员回访实体
 */


public class VisitLogsBean {
    /**
     * Kept as text; no parsing or format check happens here.
     */
    private String CreateTime;//创建时间
    private String UserId;//用户ID
    private String VisitContent;//回访内容
    private String VisitPerson;//回访人
    /**
     * Primitive int, so a record whose type was never set reads 0.
     */
    private int VisitType;//类型
    private String VisitUserName;//会员联系人
    private String VisitWay;//回访方式
    /**
     * Nothing here derives this from CreateTime or back, so each must be set on its own.
     */
    private String strCreateTime;//字符串创建时间
    private String PhoneTime;//生日关怀手机时间
    /**
     * Accessors are isFold and setFold; it defaults to false, so a new record starts unfolded.
     */
    private boolean  isFold;//是否折叠

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getVisitContent() {
        return VisitContent;
    }

    public void setVisitContent(String VisitContent) {
        this.VisitContent = VisitContent;
    }

    public String getVisitPerson() {
        return VisitPerson;
    }

    public void setVisitPerson(String VisitPerson) {
        this.VisitPerson = VisitPerson;
    }

    public int getVisitType() {
        return VisitType;
    }

    public void setVisitType(int VisitType) {
        this.VisitType = VisitType;
    }

    public String getVisitWay() {
        return VisitWay;
    }

    public void setVisitWay(String VisitWay) {
        this.VisitWay = VisitWay;
    }

    public String getStrCreateTime() {
        return strCreateTime;
    }

    public void setStrCreateTime(String strCreateTime) {
        this.strCreateTime = strCreateTime;
    }

    public String getVisitUserName() {
        return VisitUserName;
    }

    public void setVisitUserName(String visitUserName) {
        VisitUserName = visitUserName;
    }

    public String getPhoneTime() {
        return PhoneTime;
    }

    public void setPhoneTime(String phoneTime) {
        PhoneTime = phoneTime;
    }
}
