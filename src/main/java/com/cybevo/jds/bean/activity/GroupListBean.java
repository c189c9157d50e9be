/*
 * Holds one department grouping: a group count, a department name and id, and a list of nested
 * ErpSalesmansBean entries, each with a name, an id and a count.
 */
package com.cybevo.jds.bean.activity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the object can go through Java serialization. Writing it works only
 * if the list implementation and every ErpSalesmansBean element are serializable as well;
 * otherwise NotSerializableException is thrown.
 */
public class GroupListBean implements Serializable {

    /**
     * Kept as a String, unlike the int Count in each ErpSalesmansBean, so comparing or summing the
     * two needs a parse first.
     */
    private String GroupCount;
    private String ErpDepartment;
    private String ErpDepartmentId;
    private List<ErpSalesmansBean> ErpSalesmans;

    public String getGroupCount() {
        return GroupCount;
    }

    public void setGroupCount(String GroupCount) {
        this.GroupCount = GroupCount;
    }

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

    public List<ErpSalesmansBean> getErpSalesmans() {
        return ErpSalesmans;
    }

    public void setErpSalesmans(List<ErpSalesmansBean> ErpSalesmans) {
        this.ErpSalesmans = ErpSalesmans;
    }

    public static class ErpSalesmansBean implements Serializable {

        private int Count;
        private String ErpSalesman;
        private String ErpSalesmanId;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public String getErpSalesman() {
            return ErpSalesman;
        }

        public void setErpSalesman(String ErpSalesman) {
            this.ErpSalesman = ErpSalesman;
        }

        public String getErpSalesmanId() {
            return ErpSalesmanId;
        }

        public void setErpSalesmanId(String ErpSalesmanId) {
            this.ErpSalesmanId = ErpSalesmanId;
        }
    }
}
