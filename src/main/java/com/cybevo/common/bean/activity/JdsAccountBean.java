/*
 * Serializable container for a list of account entries. Each entry is a flat record of a check
 * value, numeric ids, a type, names, a role and a user id, exposed only through getters and
 * setters. Writing the container needs the list it holds to be a serializable implementation, and
 * its entries serialize through the nested class.
 */
package com.cybevo.common.bean.activity;

import java.io.Serializable;
import java.util.List;

public class JdsAccountBean implements Serializable{


    private List<AllinfoBean> allinfo;

    public List<AllinfoBean> getAllinfo() {
        return allinfo;
    }

    public void setAllinfo(List<AllinfoBean> allinfo) {
        this.allinfo = allinfo;
    }

    /**
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class AllinfoBean implements Serializable{
        /**
         * Held as an int, not a boolean; nothing here limits its range.
         */
        private int IsChecked;
        private int nID;
        private int nType;
        private String strNickName;
        private String strRole;
        private String UserId;

        private String strUserName;

        public String getStrUserName() {
            return strUserName;
        }

        public void setStrUserName(String strUserName) {
            this.strUserName = strUserName;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public int getIsChecked() {
            return IsChecked;
        }

        public void setIsChecked(int isChecked) {
            IsChecked = isChecked;
        }

        /**
         * The accessor capitalizes the letter after the prefix (getNID for nID), so JavaBeans
         * introspection reports the property as NID, not nID.
         */
        public int getNID() {
            return nID;
        }

        public void setNID(int nID) {
            this.nID = nID;
        }

        public int getNType() {
            return nType;
        }

        public void setNType(int nType) {
            this.nType = nType;
        }

        public String getStrRole() {
            return strRole;
        }

        public void setStrRole(String strRole) {
            this.strRole = strRole;
        }

        public String getStrNickName() {
            return strNickName;
        }

        public void setStrNickName(String strNickName) {
            this.strNickName = strNickName;
        }
    }
}
