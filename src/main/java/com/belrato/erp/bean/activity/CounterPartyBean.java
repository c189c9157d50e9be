/*
 * Holds a selection flag plus four string values, flbh, flmc, khbh and khmc, behind plain getters
 * and setters. It defines no equals or hashCode, so two instances compare only by identity.
 */
package com.belrato.erp.bean.activity;

public class CounterPartyBean {
    /**
     * Starts false on every new instance because a boolean field defaults to false; setSelect is
     * the only shown way to change it.
     */
    private boolean isSelect;

    private String flbh;
    private String flmc;
    private String khbh;
    private String khmc;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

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

    public String getKhbh() {
        return khbh;
    }

    public void setKhbh(String khbh) {
        this.khbh = khbh;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }


}
