/*
 * Wraps a response holding an error code, a message and one DataBean payload, where DataBean
 * groups three blocks (ALi, WX, Sky), each a name, an int count and a string sum, plus a separate
 * CollectionSum string. All values are only stored; none is derived from another.
 */
package com.belrato.bean.activity;

public class DayMonthOrderCountBean {

    /**
     * Null until set; callers reading counts should check it first, since getData().getWXCount()
     * on a null data throws NullPointerException.
     */
    private DataBean data;
    /**
     * Starts at 0 and is only stored; how a non-zero value is handled is left to the caller.
     */
    private int errcode;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {

        private String ALiName;
        private int ALiCount;
        /**
         * Sums are strings, not numbers, so adding ALiSum, WXSum and SkySum needs parsing first,
         * and a null or non-numeric value would fail at that step.
         */
        private String ALiSum;

        private String WXName;
        private int WXCount;
        private String WXSum;

        private String SkyName;
        private int SkyCount;
        private String SkySum;

        /**
         * Kept as its own string; this class never computes it from the three block sums, so it
         * may differ from their total.
         */
        private String CollectionSum;
        public String getALiName() {
            return ALiName;
        }

        public void setALiName(String aLiName) {
            ALiName = aLiName;
        }

        public int getALiCount() {
            return ALiCount;
        }

        public void setALiCount(int aLiCount) {
            ALiCount = aLiCount;
        }

        public String getALiSum() {
            return ALiSum;
        }

        public void setALiSum(String aLiSum) {
            ALiSum = aLiSum;
        }

        public String getWXName() {
            return WXName;
        }

        public void setWXName(String wXName) {
            WXName = wXName;
        }

        public int getWXCount() {
            return WXCount;
        }

        public void setWXCount(int wXCount) {
            WXCount = wXCount;
        }

        public String getWXSum() {
            return WXSum;
        }

        public void setWXSum(String wXSum) {
            WXSum = wXSum;
        }

        public String getSkyName() {
            return SkyName;
        }

        public void setSkyName(String skyName) {
            SkyName = skyName;
        }

        public int getSkyCount() {
            return SkyCount;
        }

        public void setSkyCount(int skyCount) {
            SkyCount = skyCount;
        }

        public String getSkySum() {
            return SkySum;
        }

        public void setSkySum(String skySum) {
            SkySum = skySum;
        }

        public String getCollectionSum() {
            return CollectionSum;
        }

        public void setCollectionSum(String collectionSum) {
            CollectionSum = collectionSum;
        }
    }
}
