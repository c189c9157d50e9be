/*
 * Holds the ReturnData list of rows, each a numeric ID with Name and Code strings. Fields are
 * plain getter and setter pairs with no checks, so absent values stay null, or 0 for ID.
 */
package com.belrato.bean.activity;

import java.util.List;

/**
 * 省市区村 list (data of Api.returnSSQInfo).
 */
public class AddressBean {
    private List<ReturnDataBean> ReturnData;

    public List<ReturnDataBean> getReturnData() {
        return ReturnData;
    }

    public void setReturnData(List<ReturnDataBean> ReturnData) {
        this.ReturnData = ReturnData;
    }

    public static class ReturnDataBean {
        private int ID;
        private String Name;
        private String Code;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }
    }
}
