/*
 * A record of one dialled call with fourteen fields: a boxed id, a phone number, two user ids, six
 * visit fields, a record flag as text, a duration as text, a long date and a call type. It is
 * built either empty or through one all-field constructor. equals and hashCode use the same
 * thirteen fields, all except id, so two records that differ only in id are equal and a HashSet
 * keeps just one of them. toString does print id, so two equal records can still print
 * differently.
 */
package com.cybevo.common.bean.db;

//拨打记录的电话
public class CallPhoneRecord {
    /**
     * id is a Long, so it may be null; the no-argument constructor leaves it null, CallPhoneDate 0
     * and every string null.
     */
    private Long id;
    private String phone;
    private String UserId;
    private String UserId2;
    private String VisitPerson;
    private String VisitType;
    private String XFVisitType;
    private String JRVisitType;
    private String VisitWay;
    private String VisitContent;
    /**
     * isRecord is a String rather than a boolean, so callers must compare its text.
     */
    private String isRecord;
    private String PhoneTime;//通话时长
    private long CallPhoneDate;//通话日期
    private String callType;

    /**
     * Twelve of the fourteen parameters are Strings in a fixed order. Passing two of them swapped,
     * say VisitType and XFVisitType, still compiles and stores each value in the other's field.
     */
    public CallPhoneRecord(Long id, String phone, String UserId, String UserId2,
                           String VisitPerson, String VisitType, String XFVisitType,
                           String JRVisitType, String VisitWay, String VisitContent,
                           String isRecord, String PhoneTime, long CallPhoneDate,
                           String callType) {
        this.id = id;
        this.phone = phone;
        this.UserId = UserId;
        this.UserId2 = UserId2;
        this.VisitPerson = VisitPerson;
        this.VisitType = VisitType;
        this.XFVisitType = XFVisitType;
        this.JRVisitType = JRVisitType;
        this.VisitWay = VisitWay;
        this.VisitContent = VisitContent;
        this.isRecord = isRecord;
        this.PhoneTime = PhoneTime;
        this.CallPhoneDate = CallPhoneDate;
        this.callType = callType;
    }

    /**
     * This is used when fields are filled one by one through the setters; nothing checks that any
     * of them are set.
     */
    public CallPhoneRecord() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserId2() {
        return UserId2;
    }

    /**
     * UserId and UserId2 are separate values, and both take part in equality and hashing.
     */
    public void setUserId2(String UserId2) {
        this.UserId2 = UserId2;
    }

    public String getVisitPerson() {
        return VisitPerson;
    }

    public void setVisitPerson(String VisitPerson) {
        this.VisitPerson = VisitPerson;
    }

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String VisitType) {
        this.VisitType = VisitType;
    }

    public String getXFVisitType() {
        return XFVisitType;
    }

    public void setXFVisitType(String XFVisitType) {
        this.XFVisitType = XFVisitType;
    }

    public String getJRVisitType() {
        return JRVisitType;
    }

    public void setJRVisitType(String JRVisitType) {
        this.JRVisitType = JRVisitType;
    }

    public String getVisitWay() {
        return VisitWay;
    }

    public void setVisitWay(String VisitWay) {
        this.VisitWay = VisitWay;
    }

    public String getVisitContent() {
        return VisitContent;
    }

    public void setVisitContent(String VisitContent) {
        this.VisitContent = VisitContent;
    }

    public String getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(String isRecord) {
        this.isRecord = isRecord;
    }

    public String getPhoneTime() {
        return PhoneTime;
    }

    public void setPhoneTime(String PhoneTime) {
        this.PhoneTime = PhoneTime;
    }

    public long getCallPhoneDate() {
        return CallPhoneDate;
    }

    public void setCallPhoneDate(long CallPhoneDate) {
        this.CallPhoneDate = CallPhoneDate;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CallPhoneRecord)) return false;

        CallPhoneRecord that = (CallPhoneRecord) o;

        // The primitive date is compared first. Every string after it uses a null-safe test in
        // which two nulls count as equal and a null never equals a non-null value.
        if (getCallPhoneDate() != that.getCallPhoneDate()) return false;
        if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null)
            return false;
        if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null)
            return false;
        if (getUserId2() != null ? !getUserId2().equals(that.getUserId2()) : that.getUserId2() != null)
            return false;
        if (getVisitPerson() != null ? !getVisitPerson().equals(that.getVisitPerson()) : that.getVisitPerson() != null)
            return false;
        if (getVisitType() != null ? !getVisitType().equals(that.getVisitType()) : that.getVisitType() != null)
            return false;
        if (getXFVisitType() != null ? !getXFVisitType().equals(that.getXFVisitType()) : that.getXFVisitType() != null)
            return false;
        if (getJRVisitType() != null ? !getJRVisitType().equals(that.getJRVisitType()) : that.getJRVisitType() != null)
            return false;
        if (getVisitWay() != null ? !getVisitWay().equals(that.getVisitWay()) : that.getVisitWay() != null)
            return false;
        if (getVisitContent() != null ? !getVisitContent().equals(that.getVisitContent()) : that.getVisitContent() != null)
            return false;
        if (getIsRecord() != null ? !getIsRecord().equals(that.getIsRecord()) : that.getIsRecord() != null)
            return false;
        if (getPhoneTime() != null ? !getPhoneTime().equals(that.getPhoneTime()) : that.getPhoneTime() != null)
            return false;
        return getCallType() != null ? getCallType().equals(that.getCallType()) : that.getCallType() == null;
    }

    /**
     * hashCode mixes the same thirteen fields as equals, using 0 for a null string, so equal
     * records always hash alike. Its order differs from equals by placing the date twelfth, which
     * changes the number but not that rule.
     */
    @Override
    public int hashCode() {
        int result = getPhone() != null ? getPhone().hashCode() : 0;
        result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
        result = 31 * result + (getUserId2() != null ? getUserId2().hashCode() : 0);
        result = 31 * result + (getVisitPerson() != null ? getVisitPerson().hashCode() : 0);
        result = 31 * result + (getVisitType() != null ? getVisitType().hashCode() : 0);
        result = 31 * result + (getXFVisitType() != null ? getXFVisitType().hashCode() : 0);
        result = 31 * result + (getJRVisitType() != null ? getJRVisitType().hashCode() : 0);
        result = 31 * result + (getVisitWay() != null ? getVisitWay().hashCode() : 0);
        result = 31 * result + (getVisitContent() != null ? getVisitContent().hashCode() : 0);
        result = 31 * result + (getIsRecord() != null ? getIsRecord().hashCode() : 0);
        result = 31 * result + (getPhoneTime() != null ? getPhoneTime().hashCode() : 0);
        // The long date is folded to an int by XOR of its two halves, as in Long.hashCode.
        result = 31 * result + (int) (getCallPhoneDate() ^ (getCallPhoneDate() >>> 32));
        // Each step multiplies by 31, and int overflow wraps. Example: if every string except
        // callType "a" (hash 97) is null and the date is 0, every earlier step stays 0 and the
        // result is 97.
        result = 31 * result + (getCallType() != null ? getCallType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike equals, this text includes id, and a null string prints as the word null inside
        // the quotes.
        return "CallPhoneRecord{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", UserId='" + UserId + '\'' +
                ", UserId2='" + UserId2 + '\'' +
                ", VisitPerson='" + VisitPerson + '\'' +
                ", VisitType='" + VisitType + '\'' +
                ", XFVisitType='" + XFVisitType + '\'' +
                ", JRVisitType='" + JRVisitType + '\'' +
                ", VisitWay='" + VisitWay + '\'' +
                ", VisitContent='" + VisitContent + '\'' +
                ", isRecord='" + isRecord + '\'' +
                ", PhoneTime='" + PhoneTime + '\'' +
                ", CallPhoneDate=" + CallPhoneDate +
                ", callType='" + callType + '\'' +
                '}';
    }
}
