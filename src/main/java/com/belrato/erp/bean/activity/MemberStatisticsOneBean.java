/*
 * Holds eighteen string values: the sixteen listed in the comment block below, plus bmbh and bmmc,
 * which that block does not cover. Every field is a String with a plain getter and setter, and no
 * equality is defined.
 */
package com.belrato.erp.bean.activity;

public class MemberStatisticsOneBean {
    /**
     * cz : 充值
     * hb : 环比
     * hfhb : 回访环比
     * hftb : 回访同比
     * hghb : 回购环比
     * hgtb : 回购同比
     * hyl : 会员量
     * lsl : 流失量
     * tb : 充值同比
     * viphf : 回访量
     * viphg : 回购量
     * vipxz : 新增会员
     * vipzb : 会员占比
     * vipzz : 消费
     * xzhb : 新增环比
     * xztb : 新增同比
     */

    private String vipzb;
    /**
     * Like every other field, each value and each comparison figure is held as text, so any sign,
     * percent or decimal format passes through unchanged.
     */
    private String vipzz;
    private String tb;
    private String hb;
    private String vipxz;
    private String xzhb;
    private String xztb;
    private String viphf;
    private String hfhb;
    private String hftb;
    private String viphg;
    private String hghb;
    private String hgtb;
    /**
     * hyl and lsl are plain strings too, so any relation between them, such as a total, is not
     * computed or checked here.
     */
    private String hyl;
    private String lsl;
    private String cz;
    /**
     * bmbh and bmmc share their names with the fields of ErpStoreNameBean, but nothing here links
     * the two types.
     */
    private String bmbh;
    private String bmmc;

    public String getVipzb() {
        return vipzb;
    }

    public void setVipzb(String vipzb) {
        this.vipzb = vipzb;
    }

    public String getTb() {
        return tb;
    }

    public void setTb(String tb) {
        this.tb = tb;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getVipxz() {
        return vipxz;
    }

    public void setVipxz(String vipxz) {
        this.vipxz = vipxz;
    }

    public String getXzhb() {
        return xzhb;
    }

    public void setXzhb(String xzhb) {
        this.xzhb = xzhb;
    }

    public String getXztb() {
        return xztb;
    }

    public void setXztb(String xztb) {
        this.xztb = xztb;
    }

    public String getViphf() {
        return viphf;
    }

    public void setViphf(String viphf) {
        this.viphf = viphf;
    }

    public String getHfhb() {
        return hfhb;
    }

    public void setHfhb(String hfhb) {
        this.hfhb = hfhb;
    }

    public String getHftb() {
        return hftb;
    }

    public void setHftb(String hftb) {
        this.hftb = hftb;
    }

    public String getViphg() {
        return viphg;
    }

    public void setViphg(String viphg) {
        this.viphg = viphg;
    }

    public String getHghb() {
        return hghb;
    }

    public void setHghb(String hghb) {
        this.hghb = hghb;
    }

    public String getHgtb() {
        return hgtb;
    }

    public void setHgtb(String hgtb) {
        this.hgtb = hgtb;
    }

    public String getHyl() {
        return hyl;
    }

    public void setHyl(String hyl) {
        this.hyl = hyl;
    }

    public String getLsl() {
        return lsl;
    }

    public void setLsl(String lsl) {
        this.lsl = lsl;
    }

    public String getCz() {
        return cz;
    }

    public void setCz(String cz) {
        this.cz = cz;
    }

    /**
     * The vipzz accessors sit after cz although vipzz is declared second; order has no effect on
     * behaviour.
     */
    public String getVipzz() {
        return vipzz;
    }

    public void setVipzz(String vipzz) {
        this.vipzz = vipzz;
    }

    public String getBmbh() {
        return bmbh;
    }

    public void setBmbh(String bmbh) {
        this.bmbh = bmbh;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }
}
