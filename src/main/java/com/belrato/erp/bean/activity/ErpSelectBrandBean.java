/*
 * Pairs ppbm and ppmc as strings with plain accessors; no equality is defined, so list lookups
 * find only the same instance.
 */
package com.belrato.erp.bean.activity;

/**
 * 筛选页品牌
 */
public class ErpSelectBrandBean {
    private String ppbm;
    private String ppmc;

    public String getPpbm() {
        return ppbm;
    }

    public void setPpbm(String ppbm) {
        this.ppbm = ppbm;
    }

    public String getPpmc() {
        return ppmc;
    }

    public void setPpmc(String ppmc) {
        this.ppmc = ppmc;
    }
}
