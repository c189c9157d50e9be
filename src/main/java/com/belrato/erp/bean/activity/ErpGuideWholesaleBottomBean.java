/*
 * Carries nine string values, dg through xssl, set and read through plain accessors with no checks
 * or defaults beyond null.
 */
package com.belrato.erp.bean.activity;

public class ErpGuideWholesaleBottomBean {
    /**
     * Every value, including any that holds an amount or count, is kept as a String, so summing or
     * sorting them needs parsing by the caller.
     */
    private String dg;
    private String dgmc;
    private String hkje;
    private String mlr;
    private String pfthje;
    private String pfths;
    private String tp;
    private String xsje;
    private String xssl;

    /**
     * The tp accessors come first although tp is declared seventh; accessor order has no effect on
     * behaviour.
     */
    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getDg() {
        return dg;
    }

    public void setDg(String dg) {
        this.dg = dg;
    }

    public String getDgmc() {
        return dgmc;
    }

    public void setDgmc(String dgmc) {
        this.dgmc = dgmc;
    }

    public String getHkje() {
        return hkje;
    }

    public void setHkje(String hkje) {
        this.hkje = hkje;
    }

    public String getMlr() {
        return mlr;
    }

    public void setMlr(String mlr) {
        this.mlr = mlr;
    }

    public String getPfthje() {
        return pfthje;
    }

    public void setPfthje(String pfthje) {
        this.pfthje = pfthje;
    }

    public String getPfths() {
        return pfths;
    }

    public void setPfths(String pfths) {
        this.pfths = pfths;
    }

    public String getXsje() {
        return xsje;
    }

    public void setXsje(String xsje) {
        this.xsje = xsje;
    }

    public String getXssl() {
        return xssl;
    }

    public void setXssl(String xssl) {
        this.xssl = xssl;
    }
}
