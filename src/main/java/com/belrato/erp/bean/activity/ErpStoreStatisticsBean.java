/*
 * Holds five string values, dg, gxl, hgl, lsjs and xzhy, with plain getters and setters and no
 * conversion or defaults beyond null.
 */
package com.belrato.erp.bean.activity;

public class ErpStoreStatisticsBean {
    private String dg;
    /**
     * Every value, including any rate, stays text, so its format is whatever the source supplied
     * and callers must parse it.
     */
    private String gxl;
    private String hgl;
    private String lsje;
    private String xzhy;

    public String getDg() {
        return dg;
    }

    public void setDg(String dg) {
        this.dg = dg;
    }

    public String getGxl() {
        return gxl;
    }

    public void setGxl(String gxl) {
        this.gxl = gxl;
    }

    public String getHgl() {
        return hgl;
    }

    public void setHgl(String hgl) {
        this.hgl = hgl;
    }

    public String getLsje() {
        return lsje;
    }

    public void setLsje(String lsje) {
        this.lsje = lsje;
    }

    public String getXzhy() {
        return xzhy;
    }

    public void setXzhy(String xzhy) {
        this.xzhy = xzhy;
    }
}
