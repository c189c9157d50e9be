/*
 * Plain holder of a store name, its id as a string, and a selection flag.
 */
package com.belrato.bean.activity;

/**
 * 导购积分: one store (department) of the filter; select is the chip state on screen.
 */
public class DepartmentListBean {
    private String ErpDepartment;
    private String ErpDepartmentId;
    /**
     * select starts false and changes only through setSelect, so keeping it in step with the
     * screen is up to the caller.
     */
    private boolean select;

    public String getErpDepartment() {
        return ErpDepartment;
    }

    public void setErpDepartment(String ErpDepartment) {
        this.ErpDepartment = ErpDepartment;
    }

    public String getErpDepartmentId() {
        return ErpDepartmentId;
    }

    public void setErpDepartmentId(String ErpDepartmentId) {
        this.ErpDepartmentId = ErpDepartmentId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
