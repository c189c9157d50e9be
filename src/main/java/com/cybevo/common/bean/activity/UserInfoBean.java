/*
 * Serializable record of points, balance, card number, ids, phone, name, avatar and two flags,
 * with hand-written equals, hashCode and toString. Equality and hashing use Id, ErpCardNo,
 * MobileNum, TrueName, UserAvator and UserId, and ignore CountIntegral, Balance, isChange and
 * isShowRight.
 */
package com.cybevo.common.bean.activity;

import java.io.Serializable;

/**
 * 个人信息
 *
 */
public class UserInfoBean implements Serializable {

    /**
     * The two double fields play no part in equality, so records that differ only in these values
     * compare equal.
     */
    private double CountIntegral;
    private double Balance;
    private String ErpCardNo;
    private int Id;
    private String MobileNum;
    private String TrueName;
    private String UserAvator;
    private String UserId;
    /**
     * Both flags stay outside equality, so changing one keeps an entry findable in a HashSet.
     */
    private boolean isChange;
    private boolean isShowRight;

    public double getCountIntegral() {
        return CountIntegral;
    }

    public void setCountIntegral(double CountIntegral) {
        this.CountIntegral = CountIntegral;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double Balance) {
        this.Balance = Balance;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getMobileNum() {
        return MobileNum;
    }

    public void setMobileNum(String MobileNum) {
        this.MobileNum = MobileNum;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public boolean isShowRight() {
        return isShowRight;
    }

    public void setShowRight(boolean showRight) {
        isShowRight = showRight;
    }

    public String getErpCardNo() {
        return ErpCardNo;
    }

    public void setErpCardNo(String ErpCardNo) {
        this.ErpCardNo = ErpCardNo;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getUserAvator() {
        return UserAvator;
    }

    public void setUserAvator(String UserAvator) {
        this.UserAvator = UserAvator;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test lets a subclass instance compare equal to this class, unlike the
        // getClass test in the store entry bean.
        if (!(o instanceof UserInfoBean)) return false;

        UserInfoBean that = (UserInfoBean) o;

        if (getId() != that.getId()) return false;
        // Each string field is compared null-safely: two nulls match, null against non-null does
        // not, and otherwise String.equals decides.
        if (getErpCardNo() != null ? !getErpCardNo().equals(that.getErpCardNo()) : that.getErpCardNo() != null)
            return false;
        if (getMobileNum() != null ? !getMobileNum().equals(that.getMobileNum()) : that.getMobileNum() != null)
            return false;
        if (getTrueName() != null ? !getTrueName().equals(that.getTrueName()) : that.getTrueName() != null)
            return false;
        if (getUserAvator() != null ? !getUserAvator().equals(that.getUserAvator()) : that.getUserAvator() != null)
            return false;
        return getUserId() != null ? getUserId().equals(that.getUserId()) : that.getUserId() == null;
    }

    @Override
    public int hashCode() {
        // Starts from ErpCardNo's hash (0 if null) and folds in each equality field with a factor
        // of 31, and int overflow simply wraps. Example: with every string null and Id 5, result
        // goes 0, then 5, then 155, 4805, 148955 and finally 4617605.
        int result = getErpCardNo() != null ? getErpCardNo().hashCode() : 0;
        result = 31 * result + getId();
        result = 31 * result + (getMobileNum() != null ? getMobileNum().hashCode() : 0);
        result = 31 * result + (getTrueName() != null ? getTrueName().hashCode() : 0);
        result = 31 * result + (getUserAvator() != null ? getUserAvator().hashCode() : 0);
        result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out CountIntegral and Balance but prints isChange and isShowRight, even though
        // equals ignores them.
        return "UserInfoBean{" +
                "ErpCardNo='" + ErpCardNo + '\'' +
                ", Id=" + Id +
                ", MobileNum='" + MobileNum + '\'' +
                ", TrueName='" + TrueName + '\'' +
                ", UserAvator='" + UserAvator + '\'' +
                ", UserId='" + UserId + '\'' +
                ", isChange=" + isChange +
                ", isShowRight=" + isShowRight +
                '}';
    }
}
