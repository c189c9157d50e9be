/*
 * Pairs two strings, xsfs and xsfsbh, through plain getters and setters with no validation or
 * equality.
 */
package com.belrato.erp.bean.activity;

public class ErpSalesModeBean {
    private String xsfs;
    private String xsfsbh;

    public String getXsfs() {
        return xsfs;
    }

    public void setXsfs(String xsfs) {
        this.xsfs = xsfs;
    }

    public String getXsfsbh() {
        return xsfsbh;
    }

    public void setXsfsbh(String xsfsbh) {
        this.xsfsbh = xsfsbh;
    }
}
