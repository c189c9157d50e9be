/*
 * Holds one visit entry: several string fields plus a list of SMSPhoneUserId members. Its equals
 * and hashCode work on the values of all seven fields, so two entries with the same contents
 * compare equal and hash alike.
 */
package com.cybevo.jds.bean.activity;

import java.util.List;

public class DataListBean {

    private String JRVisitType;
    private String VisitContent;
    private String VisitData;
    private String VisitType;
    private String VisitWay;
    private String XFVisitType;
    /**
     * May be null; equals and hashCode treat null as a value of its own, so a null list never
     * equals an empty one.
     */
    private List<SMSPhoneUserId> memberPerson;

    public String getJRVisitType() {
        return JRVisitType;
    }

    public void setJRVisitType(String JRVisitType) {
        this.JRVisitType = JRVisitType;
    }

    public String getVisitContent() {
        return VisitContent;
    }

    public void setVisitContent(String VisitContent) {
        this.VisitContent = VisitContent;
    }

    public String getVisitData() {
        return VisitData;
    }

    public void setVisitData(String VisitData) {
        this.VisitData = VisitData;
    }

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String VisitType) {
        this.VisitType = VisitType;
    }

    public String getVisitWay() {
        return VisitWay;
    }

    public void setVisitWay(String VisitWay) {
        this.VisitWay = VisitWay;
    }

    public String getXFVisitType() {
        return XFVisitType;
    }

    public void setXFVisitType(String XFVisitType) {
        this.XFVisitType = XFVisitType;
    }

    public List<SMSPhoneUserId> getMemberPerson() {
        return memberPerson;
    }

    public void setMemberPerson(List<SMSPhoneUserId> memberPerson) {
        this.memberPerson = memberPerson;
    }


    /**
     * Compares field by field with null-safe checks and returns false at the first mismatch; the
     * instanceof test also rejects null. The member list is compared with List.equals, which is
     * order-sensitive and uses SMSPhoneUserId.equals on each element, so the list [a, b] differs
     * from [b, a].
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataListBean)) return false;

        DataListBean that = (DataListBean) o;

        if (getJRVisitType() != null ? !getJRVisitType().equals(that.getJRVisitType()) : that.getJRVisitType() != null)
            return false;
        if (getVisitContent() != null ? !getVisitContent().equals(that.getVisitContent()) : that.getVisitContent() != null)
            return false;
        if (getVisitData() != null ? !getVisitData().equals(that.getVisitData()) : that.getVisitData() != null)
            return false;
        if (getVisitType() != null ? !getVisitType().equals(that.getVisitType()) : that.getVisitType() != null)
            return false;
        if (getVisitWay() != null ? !getVisitWay().equals(that.getVisitWay()) : that.getVisitWay() != null)
            return false;
        if (getXFVisitType() != null ? !getXFVisitType().equals(that.getXFVisitType()) : that.getXFVisitType() != null)
            return false;
        return getMemberPerson() != null ? getMemberPerson().equals(that.getMemberPerson()) : that.getMemberPerson() == null;
    }

    /**
     * Folds the same seven fields in the same order as equals, multiplying by 31 at each step and
     * using 0 for null, so equal objects get equal hashes. Example: all fields null gives 0; only
     * memberPerson set to an empty list gives 1, which is the empty list's hash. Every field is
     * mutable, so an instance must not be changed while it sits in a hash-based set or map.
     */
    @Override
    public int hashCode() {
        int result = getJRVisitType() != null ? getJRVisitType().hashCode() : 0;
        result = 31 * result + (getVisitContent() != null ? getVisitContent().hashCode() : 0);
        result = 31 * result + (getVisitData() != null ? getVisitData().hashCode() : 0);
        result = 31 * result + (getVisitType() != null ? getVisitType().hashCode() : 0);
        result = 31 * result + (getVisitWay() != null ? getVisitWay().hashCode() : 0);
        result = 31 * result + (getXFVisitType() != null ? getXFVisitType().hashCode() : 0);
        result = 31 * result + (getMemberPerson() != null ? getMemberPerson().hashCode() : 0);
        return result;
    }
}
