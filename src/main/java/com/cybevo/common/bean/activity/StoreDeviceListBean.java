/*
 * Serializable store entry with a code, a name, a list of LTDBean items and a selection flag.
 * Equality and hashing use only the code and the name. The selection flag and the LTD list are
 * therefore ignored when entries are compared or kept in hash-based collections.
 */
package com.cybevo.common.bean.activity;

import com.cybevo.common.bean.base.LTDBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class StoreDeviceListBean implements Serializable {

    /**
     * Left out of equals and hashCode, so toggling it does not change where an entry sits in a
     * HashSet or HashMap.
     */
    private boolean isSelect;

    private String strStoreCode;
    private String strStoreName;
    private List<LTDBean> LTD;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getStrStoreCode() {
        return strStoreCode;
    }

    public void setStrStoreCode(String strStoreCode) {
        this.strStoreCode = strStoreCode;
    }

    public String getStrStoreName() {
        return strStoreName;
    }

    public void setStrStoreName(String strStoreName) {
        this.strStoreName = strStoreName;
    }

    public List<LTDBean> getLTD() {
        return LTD;
    }

    public void setLTD(List<LTDBean> LTD) {
        this.LTD = LTD;
    }

    @Override
    public String toString() {
        return "StoreDeviceListBean{" +
                "strStoreCode='" + strStoreCode + '\'' +
                ", strStoreName='" + strStoreName + '\'' +
                ", LTD=" + LTD +
                ", isSelect=" + isSelect +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, an instance of a subclass never equals a plain
        // StoreDeviceListBean, even when the code and name match.
        if (o == null || getClass() != o.getClass()) return false;
        StoreDeviceListBean that = (StoreDeviceListBean) o;
        return Objects.equals(strStoreCode, that.strStoreCode) &&
                Objects.equals(strStoreName, that.strStoreName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal entries get equal hashes. With
        // both fields null, Objects.hash gives 31*(31*1+0)+0 = 961.
        return Objects.hash(strStoreCode, strStoreName);
    }
}
