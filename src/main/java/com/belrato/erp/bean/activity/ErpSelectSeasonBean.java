/*
 * Pairs jjbm and jjmc as strings with plain accessors and no equality, so separate instances never
 * compare equal.
 */
package com.belrato.erp.bean.activity;

/**
 * 筛选节季
 */
public class ErpSelectSeasonBean {
    private String jjbm;
    private String jjmc;

    public String getJjbm() {
        return jjbm;
    }

    public void setJjbm(String jjbm) {
        this.jjbm = jjbm;
    }

    public String getJjmc() {
        return jjmc;
    }

    public void setJjmc(String jjmc) {
        this.jjmc = jjmc;
    }
}
