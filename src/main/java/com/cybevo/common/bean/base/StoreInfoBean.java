/*
 * A Serializable store entry with a code id, a code name, a selection flag and a list of LTDBean
 * devices. Equality and hashing use only the id and name, so the flag and the device list do not
 * affect set or map lookup.
 */
package com.cybevo.common.bean.base;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class StoreInfoBean implements Serializable{
    private String CodeId;
    private String CodeName;
    private boolean isSelect;
    private List<LTDBean> LTD;

    public List<LTDBean> getLTD() {
        return LTD;
    }

    public void setLTD(List<LTDBean> LTD) {
        this.LTD = LTD;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCodeId() {
        return CodeId;
    }

    public void setCodeId(String codeId) {
        CodeId = codeId;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass() rather than instanceof means a subclass instance never equals a
        // StoreInfoBean.
        if (o == null || getClass() != o.getClass()) return false;
        StoreInfoBean that = (StoreInfoBean) o;
        if (!Objects.equals(CodeId, that.CodeId)) return false;
        return Objects.equals(CodeName, that.CodeName);
    }

    @Override
    public int hashCode() {
        int result = CodeId != null ? CodeId.hashCode() : 0;
        // Example: a null CodeId and CodeName "B" (hash 66) give 31 * 0 + 66 = 66.
        result = 31 * result + (CodeName != null ? CodeName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // LTD is printed through the list's toString, which calls LTDBean.toString for each item.
        return "StoreInfoBean{" +
                "CodeId='" + CodeId + '\'' +
                ", CodeName='" + CodeName + '\'' +
                ", isSelect=" + isSelect +
                ", LTD=" + LTD +
                '}';
    }
}
