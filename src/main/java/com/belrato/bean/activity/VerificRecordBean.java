/*
 * Holds a list of redemption records: an outer holder with one list, and a nested record type with
 * who redeemed, the code, the member name, the time and an id. Every accessor stores or returns
 * the value as given, with no checks or copies.
 */
package com.belrato.bean.activity;

import java.util.List;

/**
 * 核销记录实体类
 */
public class VerificRecordBean {


    /**
     * RecordsList : [{"HXUser":"核销人","Id":1,"QbarCode":"核销信息","UserName":"认证会员","UserTime":"时间"},{"HXUser":"核销人2","Id":2,"QbarCode":"核销信息2","UserName":"认证会员2","UserTime":"时间2"},{"HXUser":"核销人3","Id":3,"QbarCode":"核销信息3","UserName":"认证会员3","UserTime":"时间3"}]
     */

    private List<RecordsListBean> RecordsList;

    /**
     * Returns the stored list reference itself, so changes made through it show up here; null
     * until setRecordsList runs.
     */
    public List<RecordsListBean> getRecordsList() {
        return RecordsList;
    }

    public void setRecordsList(List<RecordsListBean> RecordsList) {
        this.RecordsList = RecordsList;
    }

    /**
     * Static nested, so records can be built without an outer VerificRecordBean.
     */
    public static class RecordsListBean {

        /**
         * HXUser : 核销人
         * Id : 1
         * QbarCode : 核销信息
         * UserName : 认证会员
         * UserTime : 时间
         */
        private String QbarCode;//核销单号
        private String HXUser;//核销人
        /**
         * Primitive int, so an unset Id reads 0, while the String fields read null.
         */
        private int Id;
        private String UserName;//认证会员
        private String UserTime;//核销时间

        public String getQbarCode() {
            return QbarCode;
        }

        public void setQbarCode(String qbarCode) {
            QbarCode = qbarCode;
        }

        public String getHXUser() {
            return HXUser;
        }

        public void setHXUser(String HXUser) {
            this.HXUser = HXUser;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserTime() {
            return UserTime;
        }

        public void setUserTime(String UserTime) {
            this.UserTime = UserTime;
        }
    }
}
