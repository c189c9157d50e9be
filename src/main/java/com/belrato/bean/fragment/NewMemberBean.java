/*
 * Holds the count of members added today and the count of all members under an errcode/errmsg
 * envelope. The outer class and DataBean are both Serializable, so the whole answer can be stored
 * as one object.
 */
package com.belrato.bean.fragment;

import java.io.Serializable;

/**
 * 今日新增会员 and 全部会员 (api/apporder/UserTodayAddAndAll); cached whole under SP "NewMemberBean".
 */
public class NewMemberBean implements Serializable {
    private int errcode;
    private String errmsg;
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
     * Must stay Serializable, because the outer object's serialization reaches it through data.
     */
    public static class DataBean implements Serializable {
        /**
         * Both counts are ints, so Gson leaves them 0 when a key is absent and a missing count
         * shows as zero.
         */
        private int todayAdd;
        private int allAdd;

        public int getTodayAdd() {
            return todayAdd;
        }

        public void setTodayAdd(int todayAdd) {
            this.todayAdd = todayAdd;
        }

        public int getAllAdd() {
            return allAdd;
        }

        public void setAllAdd(int allAdd) {
            this.allAdd = allAdd;
        }
    }
}
