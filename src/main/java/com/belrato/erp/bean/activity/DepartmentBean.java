/*
 * Serializable holder of a store id, a department id and name, and a list of ErpNoListBean. It
 * defines equals and hashCode over the same three fields, so instances can be used in hash-based
 * collections.
 */
package com.belrato.erp.bean.activity;

import com.cybevo.common.bean.activity.erp_info.ErpNoListBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DepartmentBean implements Serializable {
    /**
     * The fields start with capitals, so each setter assigns its lower-case parameter directly,
     * without needing this.
     */
    private String ErpStoreId;
    private String DepartmentId;
    private String DepartmentName;
    private List<ErpNoListBean> ErpNoList;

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

    public List<ErpNoListBean> getErpNoList() {
        return ErpNoList;
    }

    public void setErpNoList(List<ErpNoListBean> erpNoList) {
        ErpNoList = erpNoList;
    }


    /**
     * Compares DepartmentId, DepartmentName and ErpNoList but not ErpStoreId, so two beans that
     * differ only in store id are equal; the getClass check keeps a subclass instance from ever
     * equalling a DepartmentBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DepartmentBean that = (DepartmentBean) o;
        if (!Objects.equals(DepartmentId, that.DepartmentId)) return false;
        if (!Objects.equals(DepartmentName, that.DepartmentName))
            return false;
        // Under the List contract this needs the same size and pairwise-equal ErpNoListBean
        // elements in the same order; two null lists are equal.
        return Objects.equals(ErpNoList, that.ErpNoList);
    }

    /**
     * Uses the same three fields as equals, a null counting as 0, so all-null fields give 0;
     * changing the list after the bean is put in a HashSet changes its hash and the set can no
     * longer find it.
     */
    @Override
    public int hashCode() {
        int result = DepartmentId != null ? DepartmentId.hashCode() : 0;
        result = 31 * result + (DepartmentName != null ? DepartmentName.hashCode() : 0);
        result = 31 * result + (ErpNoList != null ? ErpNoList.hashCode() : 0);
        return result;
    }
}
