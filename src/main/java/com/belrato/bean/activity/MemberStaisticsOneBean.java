/*
 * Immutable display row: all five values are set once in the constructor and exposed only through
 * getters.
 */
package com.belrato.bean.activity;

/**
 * 会员统计 display row: name, share (zb), year-on-year (tb) and period-on-period (hb) rates, and the
 * colour of its marker (0 = none).
 */
public class MemberStaisticsOneBean {
    private String name;
    /**
     * zb, tb and hb are kept as strings exactly as passed, with no parsing or formatting here.
     */
    private String zb;
    private String tb;
    private String hb;
    private int color;

    public MemberStaisticsOneBean(String name, String zb, String tb, String hb, int color) {
        this.name = name;
        this.zb = zb;
        this.tb = tb;
        this.hb = hb;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getZb() {
        return zb;
    }

    public String getTb() {
        return tb;
    }

    public String getHb() {
        return hb;
    }

    public int getColor() {
        return color;
    }
}
