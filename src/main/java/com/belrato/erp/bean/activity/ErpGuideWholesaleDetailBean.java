/*
 * Carries nine string values, czr through yfje, through plain getters and setters; nothing is
 * validated, converted or compared by value.
 */
package com.belrato.erp.bean.activity;

public class ErpGuideWholesaleDetailBean {
    /**
     * All fields stay null until set; callers that format or parse them must handle null.
     */
    private String czr;
    private String dh;
    private String jyf;
    private String kdrq;
    private String lx;
    private String sfje;
    private String skfs;
    /**
     * sl is a String here, so a quantity arrives as text and must be parsed before any arithmetic.
     */
    private String sl;
    private String yfje;

    public String getCzr() {
        return czr;
    }

    public void setCzr(String czr) {
        this.czr = czr;
    }

    public String getDh() {
        return dh;
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    public String getJyf() {
        return jyf;
    }

    public void setJyf(String jyf) {
        this.jyf = jyf;
    }

    public String getKdrq() {
        return kdrq;
    }

    public void setKdrq(String kdrq) {
        this.kdrq = kdrq;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getSfje() {
        return sfje;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }

    public String getSkfs() {
        return skfs;
    }

    public void setSkfs(String skfs) {
        this.skfs = skfs;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getYfje() {
        return yfje;
    }

    public void setYfje(String yfje) {
        this.yfje = yfje;
    }
}
