/*
 * Holds one sales row: eight strings and an int count sl, with plain accessors and no equality or
 * formatting.
 */
package com.belrato.erp.bean.activity;

public class SalesParticularBean {
    private String czr;
    private String dh;
    private String fs;
    private String jyf;
    private String rq;
    private String sfje;
    /**
     * sl is an int, so an unset count reads 0 and cannot be null, unlike the String sl in
     * VoucherSupplierListBean.
     */
    private int sl;
    private String xsd;
    /**
     * yfje and sfje stay as text; any difference between them must be computed by the caller after
     * parsing.
     */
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

    public String getFs() {
        return fs;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public String getJyf() {
        return jyf;
    }

    public void setJyf(String jyf) {
        this.jyf = jyf;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getSfje() {
        return sfje;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public String getXsd() {
        return xsd;
    }

    public void setXsd(String xsd) {
        this.xsd = xsd;
    }

    public String getYfje() {
        return yfje;
    }

    public void setYfje(String yfje) {
        this.yfje = yfje;
    }


}
