/*
 * Holds the profile answer for the mine screen: avatar, nick name, user name and today's income,
 * under an envelope of errcode, errmsg and data. Only DataBean is Serializable, so the nested data
 * can be written out as a whole but the outer object cannot.
 */
package com.belrato.bean.fragment;

import java.io.Serializable;

/**
 * 我的 (api/appapi/getuserinfoindex); data cached under SP "MineBean".
 */
public class MineBean {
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
     * Unlike the enclosing class, this part is Serializable on its own, so it can be stored or
     * passed without the envelope.
     */
    public static class DataBean implements Serializable {
        private String wxAvatar;
        private String nickName;
        private String userName;
        /**
         * Held as a double, so it is 0.0 when the key is missing and carries binary rounding into
         * any sum made from it.
         */
        private double todayIncome;

        public String getWxAvatar() {
            return wxAvatar;
        }

        public void setWxAvatar(String wxAvatar) {
            this.wxAvatar = wxAvatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public double getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(double todayIncome) {
            this.todayIncome = todayIncome;
        }
    }
}
