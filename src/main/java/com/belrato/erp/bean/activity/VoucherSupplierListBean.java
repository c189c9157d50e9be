/*
 * Carries nine string values, bdfk through sl, with plain accessors only; none are parsed or
 * checked.
 */
package com.belrato.erp.bean.activity;

public class VoucherSupplierListBean {
    private String bdfk;
    private String bdjy;
    private String bdyf;
    private String dh;
    private String fkfs;
    /**
     * The kdrq value is a plain string, so any ordering by it is text ordering unless the caller
     * parses it.
     */
    private String kdrq;
    private String lx;
    private String sdjy;
    /**
     * sl is a String here, while SalesParticularBean and ErpOrderDetailTwoBean hold sl as int, so
     * code moving counts between them must convert.
     */
    private String sl;

    public String getBdfk() {
        return bdfk;
    }

    public void setBdfk(String bdfk) {
        this.bdfk = bdfk;
    }

    public String getBdjy() {
        return bdjy;
    }

    public void setBdjy(String bdjy) {
        this.bdjy = bdjy;
    }

    public String getBdyf() {
        return bdyf;
    }

    public void setBdyf(String bdyf) {
        this.bdyf = bdyf;
    }

    public String getDh() {
        return dh;
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    public String getFkfs() {
        return fkfs;
    }

    public void setFkfs(String fkfs) {
        this.fkfs = fkfs;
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

    public String getSdjy() {
        return sdjy;
    }

    public void setSdjy(String sdjy) {
        this.sdjy = sdjy;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }
}
