/*
 * Holds the line items of an order as a list of ODBean entries, each carrying an order id, ware
 * details and a count. Prices stay strings, so any arithmetic needs them parsed first; only the id
 * and the count are ints. There is no logic or validation, and neither class is Serializable.
 */
package com.belrato.bean.activity;

import java.util.List;

public class OrderDetailBean {

    /**
     * Null until setOD runs; getOD returns the stored list itself, not a copy.
     */
    private List<ODBean> OD;

    public List<ODBean> getOD() {
        return OD;
    }

    public void setOD(List<ODBean> OD) {
        this.OD = OD;
    }

    /**
     * Each entry carries its own strOrderID, and nothing here rejects a list whose entries carry
     * different order ids.
     */
    public static class ODBean {
        private int nID;
        /**
         * Reads 0 when unset, which looks the same as a real count of zero.
         */
        private int nWaresCount;
        private String strOrderID;
        private String strWaresColor;
        private String strWaresName;
        private String strWaresNumber;
        /**
         * strWaresPrice and strWaresTradingPrice are text, so comparing them as strings goes by
         * characters, for example "10" sorts before "9".
         */
        private String strWaresPrice;
        private String strWaresSize;
        private String strWaresStyle;
        private String strWaresTradingPrice;
        private String strWaresType;

        /**
         * Under JavaBeans naming getNID maps to the property NID, because two leading capitals
         * keep the name unchanged; tools that match by property name see NID, not nID.
         */
        public int getNID() {
            return nID;
        }

        public void setNID(int nID) {
            this.nID = nID;
        }

        public int getNWaresCount() {
            return nWaresCount;
        }

        public void setNWaresCount(int nWaresCount) {
            this.nWaresCount = nWaresCount;
        }

        public String getStrOrderID() {
            return strOrderID;
        }

        public void setStrOrderID(String strOrderID) {
            this.strOrderID = strOrderID;
        }

        public String getStrWaresColor() {
            return strWaresColor;
        }

        public void setStrWaresColor(String strWaresColor) {
            this.strWaresColor = strWaresColor;
        }

        public String getStrWaresName() {
            return strWaresName;
        }

        public void setStrWaresName(String strWaresName) {
            this.strWaresName = strWaresName;
        }

        public String getStrWaresNumber() {
            return strWaresNumber;
        }

        public void setStrWaresNumber(String strWaresNumber) {
            this.strWaresNumber = strWaresNumber;
        }

        public String getStrWaresPrice() {
            return strWaresPrice;
        }

        public void setStrWaresPrice(String strWaresPrice) {
            this.strWaresPrice = strWaresPrice;
        }

        public String getStrWaresSize() {
            return strWaresSize;
        }

        public void setStrWaresSize(String strWaresSize) {
            this.strWaresSize = strWaresSize;
        }

        public String getStrWaresStyle() {
            return strWaresStyle;
        }

        public void setStrWaresStyle(String strWaresStyle) {
            this.strWaresStyle = strWaresStyle;
        }

        public String getStrWaresTradingPrice() {
            return strWaresTradingPrice;
        }

        public void setStrWaresTradingPrice(String strWaresTradingPrice) {
            this.strWaresTradingPrice = strWaresTradingPrice;
        }

        public String getStrWaresType() {
            return strWaresType;
        }

        public void setStrWaresType(String strWaresType) {
            this.strWaresType = strWaresType;
        }
    }
}
