/*
 * Holds four strings, hkje, mlr, xsje and xssl, the same names ErpGuideWholesaleBottomBean
 * carries; nothing here copies values between the two.
 */
package com.belrato.erp.bean.activity;

public class ErpGuideWholesaleTopBean {
    private String hkje;
    private String mlr;
    private String xsje;
    private String xssl;

    public String getHkje() {
        return hkje;
    }

    public void setHkje(String hkje) {
        this.hkje = hkje;
    }

    public String getMlr() {
        return mlr;
    }

    public void setMlr(String mlr) {
        this.mlr = mlr;
    }

    public String getXsje() {
        return xsje;
    }

    public void setXsje(String xsje) {
        this.xsje = xsje;
    }

    public String getXssl() {
        return xssl;
    }

    public void setXssl(String xssl) {
        this.xssl = xssl;
    }
}
