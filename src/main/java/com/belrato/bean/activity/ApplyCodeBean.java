/*
 * Holds a reply's errcode and errmsg beside a DataBean with qrcodeurl and shareurl. The class
 * checks nothing, so data may be null, and errcode reads 0 when the field is absent.
 */
package com.belrato.bean.activity;

/**
 * 开卡二维码; errcode 40532 means no QR code yet.
 */
public class ApplyCodeBean {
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

    public static class DataBean {
        private String qrcodeurl;
        private String shareurl;

        public String getQrcodeurl() {
            return qrcodeurl;
        }

        public void setQrcodeurl(String qrcodeurl) {
            this.qrcodeurl = qrcodeurl;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }
    }
}
