/*
 * Pairs a size name and number as strings, with a toString for logging.
 */
package com.belrato.erp.bean.activity;

public class SizeBean {
    private String sizeNamme;
    /**
     * Unlike sizeNamme, this field starts with a capital, so its setter assigns it without this.
     */
    private String SizeNumber;

    public String getSizeNamme() {
        return sizeNamme;
    }

    public void setSizeNamme(String sizeNamme) {
        this.sizeNamme = sizeNamme;
    }

    public String getSizeNumber() {
        return SizeNumber;
    }

    public void setSizeNumber(String sizeNumber) {
        SizeNumber = sizeNumber;
    }

    /**
     * With sizeNamme "M" and no number this prints SizeBean{sizeNamme='M', SizeNumber='null'}.
     */
    @Override
    public String toString() {
        return "SizeBean{" +
                "sizeNamme='" + sizeNamme + '\'' +
                ", SizeNumber='" + SizeNumber + '\'' +
                '}';
    }
}
