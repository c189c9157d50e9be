/*
 * Carries one string, spkh, set and read without checks.
 */
package com.belrato.erp.bean.activity;

/**
 * 商品扫码结果扣货号
 */
public class ErpSearchScanBean {
    private String spkh;

    public String getSpkh() {
        return spkh;
    }

    public void setSpkh(String spkh) {
        this.spkh = spkh;
    }
}
