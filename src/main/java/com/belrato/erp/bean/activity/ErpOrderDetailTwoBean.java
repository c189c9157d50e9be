/*
 * Holds seven string values and one int count, sl, with plain accessors and a toString that prints
 * every field for logging.
 */
package com.belrato.erp.bean.activity;

public class ErpOrderDetailTwoBean {
    private String bmbh;
    private String bxbh;
    private String cm;
    private String dp;
    /**
     * As a primitive int, sl reads 0 when never set, which cannot be told apart from an explicit
     * 0, and it can never be null.
     */
    private int sl;
    private String spkw;
    private String ys;
    private String ysbh;

    public String getBmbh() {
        return bmbh;
    }

    public void setBmbh(String bmbh) {
        this.bmbh = bmbh;
    }

    public String getBxbh() {
        return bxbh;
    }

    public void setBxbh(String bxbh) {
        this.bxbh = bxbh;
    }

    public String getCm() {
        return cm;
    }

    public void setCm(String cm) {
        this.cm = cm;
    }

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public String getSpkw() {
        return spkw;
    }

    public void setSpkw(String spkw) {
        this.spkw = spkw;
    }

    public String getYs() {
        return ys;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }

    public String getYsbh() {
        return ysbh;
    }

    public void setYsbh(String ysbh) {
        this.ysbh = ysbh;
    }

    /**
     * String fields are wrapped in single quotes and sl is not; a null string prints as 'null'.
     * With bmbh "A1", sl 3 and the rest null the output starts ErpOrderDetailTwoBean{bmbh='A1',
     * bxbh='null', and includes sl=3.
     */
    @Override
    public String toString() {
        return "ErpOrderDetailTwoBean{" +
                "bmbh='" + bmbh + '\'' +
                ", bxbh='" + bxbh + '\'' +
                ", cm='" + cm + '\'' +
                ", dp='" + dp + '\'' +
                ", sl=" + sl +
                ", spkw='" + spkw + '\'' +
                ", ys='" + ys + '\'' +
                ", ysbh='" + ysbh + '\'' +
                '}';
    }
}
