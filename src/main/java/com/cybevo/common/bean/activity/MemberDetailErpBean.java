/*
 * Holds the parsed reply of an ERP member-detail lookup: a status code, a message and a list of
 * rows holding one member's spending figures.
 */
package com.cybevo.common.bean.activity;

import java.util.List;

/**
 * ERP member detail (Face/ExecuteJson): code 0 is success, data the rows; xfje is the amount
 * spent, xfcs the number of purchases, wxfts the days without a purchase.
 */
public class MemberDetailErpBean {
    private int code;
    private String message;
    /**
     * Stays null until setData is called or a parser fills it, so check code and null before
     * reading it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The figures are kept as strings exactly as received, so sums or comparisons must parse
         * them first and handle non-numeric text there.
         */
        private String xfje;
        private String xfcs;
        private String wxfts;

        public String getXfje() {
            return xfje;
        }

        public void setXfje(String xfje) {
            this.xfje = xfje;
        }

        public String getXfcs() {
            return xfcs;
        }

        public void setXfcs(String xfcs) {
            this.xfcs = xfcs;
        }

        public String getWxfts() {
            return wxfts;
        }

        public void setWxfts(String wxfts) {
            this.wxfts = wxfts;
        }
    }
}
