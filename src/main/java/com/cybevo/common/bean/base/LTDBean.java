/*
 * A Serializable device entry with a code, a name, an int count and a selection flag; equals and
 * hashCode treat only the code and name as its identity.
 */
package com.cybevo.common.bean.base;

import java.io.Serializable;

public class LTDBean implements Serializable {
    private String strDeviceCode;
    private String strDeviceName;
    /**
     * Count and isSelect can change on an instance held in a HashSet or used as a HashMap key
     * without breaking lookup, since neither feeds hashCode. Changing the code or name does change
     * the hash.
     */
    private int Count;
    private boolean isSelect;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getStrDeviceCode() {
        return strDeviceCode;
    }

    public void setStrDeviceCode(String strDeviceCode) {
        this.strDeviceCode = strDeviceCode;
    }

    public String getStrDeviceName() {
        return strDeviceName;
    }

    public void setStrDeviceName(String strDeviceName) {
        this.strDeviceName = strDeviceName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, so a subclass instance can equal an LTDBean with the
        // same code and name.
        if (!(o instanceof LTDBean)) return false;
        LTDBean ltdBean = (LTDBean) o;
        // equals compares the code and name, treating two nulls as equal;
        // Count and isSelect are not compared.
        if (getStrDeviceCode() != null ? !getStrDeviceCode().equals(ltdBean.getStrDeviceCode()) : ltdBean.getStrDeviceCode() != null) return false;
        return getStrDeviceName() != null ? getStrDeviceName().equals(ltdBean.getStrDeviceName()) : ltdBean.getStrDeviceName() == null;
    }

    @Override
    public int hashCode() {
        // hashCode uses the same two fields as equals, with 0 for a null field.
        int result = getStrDeviceCode() != null ? getStrDeviceCode().hashCode() : 0;
        // Example: code "A" (hash 65) and a null name give 31 * 65 + 0 = 2015.
        result = 31 * result + (getStrDeviceName() != null ? getStrDeviceName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LTDBean{" +
                "strDeviceCode='" + strDeviceCode + '\'' +
                ", strDeviceName='" + strDeviceName + '\'' +
                ", Count=" + Count +
                ", isSelect=" + isSelect +
                '}';
    }
}
