/*
 * A call log row with a boxed id, a long date, a number, a duration held as text and a call type.
 * equals and hashCode cover every field except id, so two rows with different ids but the same
 * content compare equal.
 */
package com.cybevo.common.bean.db;

public class CallLogBean {
    /**
     * id is a Long and so may be null; the no-argument constructor leaves it null, CallPhoneDate 0
     * and every string null.
     */
    private Long id;
    private long CallPhoneDate;//通话日期
    private String callNumber;
    private String PhoneTime;
    private String callType;//通话类型

    /**
     * The arguments are positional and three of them are Strings, so swapping the number, duration
     * or type still compiles.
     */
    public CallLogBean(Long id, long CallPhoneDate, String callNumber,
            String PhoneTime, String callType) {
        this.id = id;
        this.CallPhoneDate = CallPhoneDate;
        this.callNumber = callNumber;
        this.PhoneTime = PhoneTime;
        this.callType = callType;
    }

    public CallLogBean() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCallPhoneDate() {
        return CallPhoneDate;
    }

    public void setCallPhoneDate(long CallPhoneDate) {
        this.CallPhoneDate = CallPhoneDate;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getPhoneTime() {
        return PhoneTime;
    }

    public void setPhoneTime(String PhoneTime) {
        this.PhoneTime = PhoneTime;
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
        if (!(o instanceof CallLogBean)) return false;

        CallLogBean that = (CallLogBean) o;

        // The primitive date is checked first, then each string with a null-safe test in which two
        // nulls count as equal.
        if (getCallPhoneDate() != that.getCallPhoneDate()) return false;
        if (getCallNumber() != null ? !getCallNumber().equals(that.getCallNumber()) : that.getCallNumber() != null)
            return false;
        if (getPhoneTime() != null ? !getPhoneTime().equals(that.getPhoneTime()) : that.getPhoneTime() != null)
            return false;
        return getCallType() != null ? getCallType().equals(that.getCallType()) : that.getCallType() == null;
    }

    @Override
    public int hashCode() {
        // This folds the 64-bit date into an int by XOR of its two halves; for a date of 2^32 + 5
        // the halves are 1 and 5, giving 4.
        int result = (int) (getCallPhoneDate() ^ (getCallPhoneDate() >>> 32));
        result = 31 * result + (getCallNumber() != null ? getCallNumber().hashCode() : 0);
        result = 31 * result + (getPhoneTime() != null ? getPhoneTime().hashCode() : 0);
        result = 31 * result + (getCallType() != null ? getCallType().hashCode() : 0);
        return result;
    }
}
