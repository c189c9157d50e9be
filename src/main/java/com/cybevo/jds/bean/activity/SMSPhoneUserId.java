/*
 * Pairs a user id with a member phone and compares the two by value, which DataListBean relies on
 * when it compares member lists.
 */
package com.cybevo.jds.bean.activity;

public class SMSPhoneUserId {

    private String UserId2;
    private String memberPhone;

    public String getUserId2() {
        return UserId2;
    }

    public void setUserId2(String UserId2) {
        this.UserId2 = UserId2;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SMSPhoneUserId)) return false;

        SMSPhoneUserId that = (SMSPhoneUserId) o;

        if (getUserId2() != null ? !getUserId2().equals(that.getUserId2()) : that.getUserId2() != null)
            return false;
        return getMemberPhone() != null ? getMemberPhone().equals(that.getMemberPhone()) : that.getMemberPhone() == null;
    }

    /**
     * Computes 31 times the UserId2 hash plus the memberPhone hash, using 0 for null. With both
     * fields null the result is 0, which agrees with equals, since equals treats two nulls as a
     * match.
     */
    @Override
    public int hashCode() {
        int result = getUserId2() != null ? getUserId2().hashCode() : 0;
        result = 31 * result + (getMemberPhone() != null ? getMemberPhone().hashCode() : 0);
        return result;
    }
}
