/*
 * Carries six string values, kccb through zhye, through plain accessors; none are parsed, totalled
 * or checked here.
 */
package com.belrato.erp.bean.activity;

public class MamageSurveyOneBean {
    /**
     * Because each value is a String, a missing one is null rather than 0, and callers doing
     * arithmetic must guard against that and against non-numeric text.
     */
    private String kccb;
    private String kcyj;
    private String kczs;
    private String yfgysk;
    private String yskhk;
    private String zhye;

    public String getKccb() {
        return kccb;
    }

    public void setKccb(String kccb) {
        this.kccb = kccb;
    }

    public String getKcyj() {
        return kcyj;
    }

    public void setKcyj(String kcyj) {
        this.kcyj = kcyj;
    }

    public String getKczs() {
        return kczs;
    }

    public void setKczs(String kczs) {
        this.kczs = kczs;
    }

    public String getYfgysk() {
        return yfgysk;
    }

    public void setYfgysk(String yfgysk) {
        this.yfgysk = yfgysk;
    }

    public String getYskhk() {
        return yskhk;
    }

    public void setYskhk(String yskhk) {
        this.yskhk = yskhk;
    }

    public String getZhye() {
        return zhye;
    }

    public void setZhye(String zhye) {
        this.zhye = zhye;
    }
}
