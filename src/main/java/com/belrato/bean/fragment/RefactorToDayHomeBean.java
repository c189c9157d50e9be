/*
 * Holds today's order sum and this month's sum, each with a display name, under an errcode/errmsg
 * envelope. As in MineBean, only DataBean is Serializable, so the nested data is the part that can
 * be stored on its own.
 */
package com.belrato.bean.fragment;

import java.io.Serializable;

/**
 * 今日订单 / 本月收入 (api/AppOrder/GetTodayThisMonthOrder); data cached under SP "ToDayHomeBean".
 */
public class RefactorToDayHomeBean {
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
     * Serializable, unlike the enclosing class, so writing the outer object itself would throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * The sums are doubles: they are 0.0 when a key is missing, and they carry binary rounding
         * into any arithmetic done on them.
         */
        private double todaySum;
        private double thisMonthSum;
        /**
         * Each name pairs with the sum next to it: todayName with todaySum, and thisMonthName with
         * thisMonthSum.
         */
        private String todayName;
        private String thisMonthName;

        public double getTodaySum() {
            return todaySum;
        }

        public void setTodaySum(double todaySum) {
            this.todaySum = todaySum;
        }

        public double getThisMonthSum() {
            return thisMonthSum;
        }

        public void setThisMonthSum(double thisMonthSum) {
            this.thisMonthSum = thisMonthSum;
        }

        public String getTodayName() {
            return todayName;
        }

        public void setTodayName(String todayName) {
            this.todayName = todayName;
        }

        public String getThisMonthName() {
            return thisMonthName;
        }

        public void setThisMonthName(String thisMonthName) {
            this.thisMonthName = thisMonthName;
        }
    }
}
