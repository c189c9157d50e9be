/*
 * Holds one chart point: a boxed Double zxl, a String f0 and a primitive float f4.
 */
package com.belrato.erp.bean.activity;

public class MembweStatisticsChartBean {

    /**
     * As a Double, zxl can be null when unset, so unboxing it to double throws
     * NullPointerException.
     */
    private Double zxl;
    private String f0;
    /**
     * As a primitive float, f4 defaults to 0 and cannot be null.
     */
    private float f4;

    public Double getZxl() {
        return zxl;
    }

    public void setZxl(Double zxl) {
        this.zxl = zxl;
    }

    public String getF0() {
        return f0;
    }

    public void setF0(String f0) {
        this.f0 = f0;
    }

    public float getF4() {
        return f4;
    }

    public void setF4(float f4) {
        this.f4 = f4;
    }
}
