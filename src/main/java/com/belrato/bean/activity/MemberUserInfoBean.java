/*
 * Holds one member's profile as plain mutable fields, with a getter and setter for each field and
 * no logic, checks or derived values. The member carries a list of label entries, each an id and a
 * name in the nested UserLabelsBean. Both classes implement Serializable, so an instance can be
 * written out whole as long as the list set into UserLabels is itself serializable. Fields start
 * at Java defaults: null for the strings and the list, zero for the numeric ones.
 */
package com.belrato.bean.activity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to read back.
 */
public class MemberUserInfoBean implements Serializable {
    private String UserId;
    private String MobileNum;
    private String TrueName;
    private String WeChatNo;
    private String UserAvator;
    private String IDNumber;
    /**
     * Birthday, like CreateDate below, is kept as a raw string; nothing here parses it or checks
     * its format.
     */
    private String Birthday;
    private String ErpCardNo;
    private String UserAddress;
    private String CardLevels;
    /**
     * CountIntegral, SumChangeCount and Balance are doubles, so fractions are kept with binary
     * rounding; when never set they read 0.0, which looks the same as a real zero.
     */
    private double CountIntegral;
    private String CreateDate;
    private String ErpDepartment;
    private String ErpDepartmentId;
    /**
     * NoSaleDays and SumChangeTimes are ints that read 0 when never set.
     */
    private int NoSaleDays;
    private double SumChangeCount;
    private int SumChangeTimes;
    /**
     * Null until setUserLabels is called, so code that loops over it has to allow for null as well
     * as an empty list.
     */
    private List<UserLabelsBean> UserLabels;
    private double Balance;
    private String AreaCode;
    private String AreaName;
    private String Remark;

    public String getWeChatNo() {
        return WeChatNo;
    }

    public void setWeChatNo(String weChatNo) {
        WeChatNo = weChatNo;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }


    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getCardLevels() {
        return CardLevels;
    }

    public void setCardLevels(String cardLevels) {
        CardLevels = cardLevels;
    }

    public double getCountIntegral() {
        return CountIntegral;
    }

    public void setCountIntegral(double countIntegral) {
        CountIntegral = countIntegral;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getErpCardNo() {
        return ErpCardNo;
    }

    public void setErpCardNo(String erpCardNo) {
        ErpCardNo = erpCardNo;
    }

    public String getErpDepartment() {
        return ErpDepartment;
    }

    public void setErpDepartment(String erpDepartment) {
        ErpDepartment = erpDepartment;
    }

    public String getErpDepartmentId() {
        return ErpDepartmentId;
    }

    public void setErpDepartmentId(String erpDepartmentId) {
        ErpDepartmentId = erpDepartmentId;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    /**
     * Assigns through this. because the parameter shares the field's name; without the prefix the
     * parameter would be assigned to itself and the field would stay unset.
     */
    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getMobileNum() {
        return MobileNum;
    }

    public void setMobileNum(String mobileNum) {
        MobileNum = mobileNum;
    }

    public int getNoSaleDays() {
        return NoSaleDays;
    }

    public void setNoSaleDays(int noSaleDays) {
        NoSaleDays = noSaleDays;
    }

    public double getSumChangeCount() {
        return SumChangeCount;
    }

    public void setSumChangeCount(double sumChangeCount) {
        SumChangeCount = sumChangeCount;
    }

    public int getSumChangeTimes() {
        return SumChangeTimes;
    }

    public void setSumChangeTimes(int sumChangeTimes) {
        SumChangeTimes = sumChangeTimes;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String userAddress) {
        UserAddress = userAddress;
    }

    public String getUserAvator() {
        return UserAvator;
    }

    public void setUserAvator(String userAvator) {
        UserAvator = userAvator;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<UserLabelsBean> getUserLabels() {
        return UserLabels;
    }

    public void setUserLabels(List<UserLabelsBean> userLabels) {
        UserLabels = userLabels;
    }

    /**
     * Static nested, so it holds no reference to an enclosing member and can be built and
     * serialized on its own.
     */
    public static class UserLabelsBean implements Serializable {

        private String Id;
        private String LabelName;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String labelName) {
            LabelName = labelName;
        }
    }
}
