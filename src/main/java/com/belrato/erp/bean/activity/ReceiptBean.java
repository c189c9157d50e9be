/*
 * Carries one string, csmc, through a plain getter and setter.
 */
package com.belrato.erp.bean.activity;

public class ReceiptBean {
    private String csmc;

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }
}
