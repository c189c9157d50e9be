/*
 * Holds flbh and flmc, the same pair CounterPartyBean carries, but without a selection flag or the
 * kh fields.
 */
package com.belrato.erp.bean.activity;

/**
 * 筛选页分类
 */
public class ErpSelectClassBean {
    private String flbh;
    private String flmc;

    public String getFlbh() {
        return flbh;
    }

    public void setFlbh(String flbh) {
        this.flbh = flbh;
    }

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }
}
