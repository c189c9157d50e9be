package com.cybevo.common.bean.base;

import java.io.Serializable;

public class LTDBean implements Serializable {
    private String strDeviceCode;
    private String strDeviceName;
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
        // With instanceof, a subclass instance can equal a plain LTDBean.
        if (!(o instanceof LTDBean)) return false;
        LTDBean ltdBean = (LTDBean) o;
        // equals calls equals on the code and name directly, so a null strStrDeviceCode or
        // strDeviceName throws NullPointerException; Count and isSelect are not compared.
        if (!getStrDeviceCode().equals(ltdBean.getStrDeviceCode())) return false;
        return getStrDeviceName().equals(ltdBean.getStrDeviceName());
    }

    @Override
    public int hashCode() {
        // hashCode uses the same two fields as equals and likewise throws when either is null.
        int result = getStrDeviceCode().hashCode();
        result = 31 * result + getStrDeviceName().hashCode();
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
