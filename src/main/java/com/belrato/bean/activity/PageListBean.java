/*
 * Holds one row of a paged list: an int Id, a creation time string, a double trading amount, an
 * order id, an int payment mode, and device, POS and shop fields, each with a plain getter and
 * setter. It implements Serializable, and every field is a primitive or a string, so an instance
 * serializes with no further requirements.
 */
package com.belrato.bean.activity;

import java.io.Serializable;

public class PageListBean implements Serializable {

    private int Id;
    /**
     * Kept as an unparsed string; sorting rows by it follows time order only if the text format
     * happens to sort that way.
     */
    private String dtCreateTime;
    /**
     * A double, so an amount like 0.1 is stored with binary rounding, and sums over many rows can
     * drift by small fractions.
     */
    private double nTradingAmount;
    private String strDeviceName;
    private String strOrderID;
    /**
     * Holds an int, so its getter and setter take and return int; it reads 0 when never set.
     */
    private int strPaymentMode;
    private String strPosNumber;
    private String strShopID;
    private String strShopName;
    /**
     * strShopSonID and strShopSonName sit beside strShopID and strShopName, and nothing here
     * checks that the four agree.
     */
    private String strShopSonID;
    private String strShopSonName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDtCreateTime() {
        return dtCreateTime;
    }

    public void setDtCreateTime(String dtCreateTime) {
        this.dtCreateTime = dtCreateTime;
    }

    public double getNTradingAmount() {
        return nTradingAmount;
    }

    public void setNTradingAmount(double nTradingAmount) {
        this.nTradingAmount = nTradingAmount;
    }

    public String getStrDeviceName() {
        return strDeviceName;
    }

    public void setStrDeviceName(String strDeviceName) {
        this.strDeviceName = strDeviceName;
    }

    public String getStrOrderID() {
        return strOrderID;
    }

    public void setStrOrderID(String strOrderID) {
        this.strOrderID = strOrderID;
    }

    public int getStrPaymentMode() {
        return strPaymentMode;
    }

    public void setStrPaymentMode(int strPaymentMode) {
        this.strPaymentMode = strPaymentMode;
    }

    public String getStrPosNumber() {
        return strPosNumber;
    }

    public void setStrPosNumber(String strPosNumber) {
        this.strPosNumber = strPosNumber;
    }

    public String getStrShopID() {
        return strShopID;
    }

    public void setStrShopID(String strShopID) {
        this.strShopID = strShopID;
    }

    public String getStrShopName() {
        return strShopName;
    }

    public void setStrShopName(String strShopName) {
        this.strShopName = strShopName;
    }

    public String getStrShopSonID() {
        return strShopSonID;
    }

    public void setStrShopSonID(String strShopSonID) {
        this.strShopSonID = strShopSonID;
    }

    public String getStrShopSonName() {
        return strShopSonName;
    }

    public void setStrShopSonName(String strShopSonName) {
        this.strShopSonName = strShopSonName;
    }
}
