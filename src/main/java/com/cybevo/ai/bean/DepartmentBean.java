/*
 * Holds one department or store row: its id, name, ERP store id, a pinName sort key, a selection
 * flag and the AI-binding flag, each with a getter and setter. Instances sort by pinName through
 * compareTo. No field carries a SerializedName, so Gson maps JSON keys to the exact field names,
 * such as DepartmentId and ErpStoreId.
 */
package com.cybevo.ai.bean;

import java.io.Serializable;

public class DepartmentBean implements Comparable<DepartmentBean>, Serializable {
    private String DepartmentId;
    private String DepartmentName;
    private String ErpStoreId;
    private String pinName;
    private boolean isSelect; //是否选中
    /**
     * Kept as an int rather than a boolean, so callers compare it to a number; it stays 0 until
     * set.
     */
    private int IsBindAI; // 是否绑定AI

    public int getIsBindAI() {
        return IsBindAI;
    }

    public void setIsBindAI(int isBindAI) {
        IsBindAI = isBindAI;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPinName() {
        return pinName;
    }

    public void setPinName(String pinName) {
        this.pinName = pinName;
    }

    public String getErpStoreId() {
        return ErpStoreId;
    }

    public void setErpStoreId(String erpStoreId) {
        ErpStoreId = erpStoreId;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    /**
     * Orders by pinName using the case-sensitive String.compareTo; pinName must be non-null on
     * both beans, or a NullPointerException is thrown during a sort.
     */
    @Override
    public int compareTo(DepartmentBean mCityBean) {
        //按 pinName 升序排列
        return pinName.compareTo(mCityBean.pinName);
    }
}
