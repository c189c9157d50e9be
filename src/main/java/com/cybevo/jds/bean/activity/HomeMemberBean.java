/*
 * Data holder for the member statistics reply: getters and setters only, with no checks or
 * defaults.
 */
package com.cybevo.jds.bean.activity;

import java.util.List;

/**
 * Reply of Api/AppOrder/GroupStatistics_Member: errcode 10000 = success, data.GroupList the payload.
 */
public class HomeMemberBean {

    /**
     * This is zero until set, and the reply counts as a success only at 10000, so read data after
     * that check.
     */
    private int errcode;
    private String errmsg;
    private String showmessage;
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

    public String getShowmessage() {
        return showmessage;
    }

    public void setShowmessage(String showmessage) {
        this.showmessage = showmessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; a missing list and an empty one must be told apart before use.
         */
        private List<GroupListBean> GroupList;

        public List<GroupListBean> getGroupList() {
            return GroupList;
        }

        public void setGroupList(List<GroupListBean> GroupList) {
            this.GroupList = GroupList;
        }
    }
}
