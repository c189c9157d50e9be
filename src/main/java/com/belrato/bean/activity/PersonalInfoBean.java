/*
 * Holds a response envelope of an int errcode, an errmsg string and one DataBean payload
 * describing one user: ids, contact and store fields, an int role, an int view statistics value
 * and two lists of code entries. The lists use the top-level StrNotifyCodeBean and
 * StrTradeStoreBean classes. Every field is a plain mutable value with a getter and setter and no
 * checks. Neither PersonalInfoBean nor its DataBean is Serializable, unlike the matching envelope
 * in StoreStatisticsBean.
 */
package com.belrato.bean.activity;

import java.util.List;

public class PersonalInfoBean {

    /**
     * Reads 0 when never set, so a default instance looks the same as one explicitly set to 0.
     */
    private int errcode;
    private String errmsg;
    /**
     * Null until setData runs, so callers reading nested fields have to handle a missing payload.
     */
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built and filled without an enclosing PersonalInfoBean.
     */
    public static class DataBean {

        private int nID;
        private String strUserName;
        private String strTel;
        /**
         * Stored and returned exactly as given; no hashing, trimming or checking happens in this
         * class.
         */
        private String strPassWord;
        /**
         * Held as an int and reads 0 when unset.
         */
        private int strRole;
        private String IdNo;
        private String StoreId;
        private String StoreName;
        private String WxAvatar;
        private String UserSex;
        /**
         * An int; nothing here restricts it to particular values.
         */
        private int ViewStatistics;
        private String ErpUserNo;
        private String strNickName;
        private String RealName;
        private String ErpUserName;
        /**
         * Both lists are null until set. StrTradeStoreBean is Serializable and StrNotifyCodeBean
         * is not, but neither fact matters while this class is not Serializable.
         */
        private List<StrNotifyCodeBean> strNotifyCode;
        private List<StrTradeStoreBean> strTradeStore;

        public int getViewStatistics() {
            return ViewStatistics;
        }

        public void setViewStatistics(int viewStatistics) {
            ViewStatistics = viewStatistics;
        }

        public String getErpUserNo() {
            return ErpUserNo;
        }

        public void setErpUserNo(String erpUserNo) {
            ErpUserNo = erpUserNo;
        }

        public String getIdNo() {
            return IdNo;
        }

        public void setIdNo(String idNo) {
            IdNo = idNo;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getUserSex() {
            return UserSex;
        }

        public void setUserSex(String userSex) {
            UserSex = userSex;
        }

        public String getWxAvatar() {
            return WxAvatar;
        }

        public void setWxAvatar(String wxAvatar) {
            WxAvatar = wxAvatar;
        }

        /**
         * Named getnID with a lower-case n, so JavaBeans introspection reports the property nID,
         * whereas ODBean's getNID reports NID.
         */
        public int getnID() {
            return nID;
        }

        public void setnID(int nID) {
            this.nID = nID;
        }

        public String getStrNickName() {
            return strNickName;
        }

        public void setStrNickName(String strNickName) {
            this.strNickName = strNickName;
        }

        public String getStrPassWord() {
            return strPassWord;
        }

        public void setStrPassWord(String strPassWord) {
            this.strPassWord = strPassWord;
        }

        public int getStrRole() {
            return strRole;
        }

        public void setStrRole(int strRole) {
            this.strRole = strRole;
        }

        public String getStrTel() {
            return strTel;
        }

        public void setStrTel(String strTel) {
            this.strTel = strTel;
        }

        public String getStrUserName() {
            return strUserName;
        }

        public void setStrUserName(String strUserName) {
            this.strUserName = strUserName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getErpUserName() {
            return ErpUserName;
        }

        public void setErpUserName(String erpUserName) {
            ErpUserName = erpUserName;
        }

        /**
         * Returns the stored list directly, so edits made through it change this bean.
         */
        public List<StrNotifyCodeBean> getStrNotifyCode() {
            return strNotifyCode;
        }

        public void setStrNotifyCode(List<StrNotifyCodeBean> strNotifyCode) {
            this.strNotifyCode = strNotifyCode;
        }

        public List<StrTradeStoreBean> getStrTradeStore() {
            return strTradeStore;
        }

        public void setStrTradeStore(List<StrTradeStoreBean> strTradeStore) {
            this.strTradeStore = strTradeStore;
        }

    }
}
