/*
 * Holds payment statistics: an overall DataBean with a count, a name and a sum for each of three
 * groups (Ali, Sky and WX), plus a per-store list in which each store has a code id, a code name
 * and a PayTypeCountBean with the same nine fields. Counts are ints and sums are doubles
 * throughout. No method computes anything, and nothing checks that the per-store figures add up to
 * the overall totals.
 */
package com.belrato.bean.activity;

import java.io.Serializable;
import java.util.List;

/**
 * This is the same errcode, errmsg and data envelope as PersonalInfoBean. This one is
 * Serializable, and so is DataBean, so a bean whose data is set can be serialized.
 */
public class StoreStatisticsBean implements Serializable {

    /**
     * Null until setData runs, so a fresh envelope carries no statistics at all.
     */
    private DataBean data;
    /**
     * Reads 0 when never set, the same as an explicit 0.
     */
    private int errcode;
    private String errmsg;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it carries no hidden reference to the envelope and can be built or
     * serialized by itself.
     */
    public static class DataBean implements Serializable {

        /**
         * The overall Ali fields mix case (AliCount and AliSum, but ALiName), and each getter
         * follows its field's spelling: getAliCount, but getALiName.
         */
        private int AliCount;
        private String ALiName;
        /**
         * Sums are doubles, so fractions are kept with binary rounding; adding 0.1 and 0.2 outside
         * this class gives 0.30000000000000004, not 0.3.
         */
        private double AliSum;
        private int SkyCount;
        private String SkyName;
        private double SkySum;
        private int WXCount;
        private String WXName;
        private double WXSum;
        /**
         * Null until set; the getter returns this list itself, so callers that change it change
         * the bean.
         */
        private List<StoreCountListBean> StoreCountList;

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

        public double getSkySum() {
            return SkySum;
        }

        public void setSkySum(double skySum) {
            SkySum = skySum;
        }

        /**
         * Under JavaBeans naming getALiName maps to the property ALiName, while getAliCount maps
         * to aliCount, because only a name starting with two capitals is left unchanged.
         */
        public String getALiName() {
            return ALiName;
        }

        public void setALiName(String ALiName) {
            this.ALiName = ALiName;
        }

        public int getAliCount() {
            return AliCount;
        }

        public void setAliCount(int aliCount) {
            AliCount = aliCount;
        }

        public double getAliSum() {
            return AliSum;
        }

        public void setAliSum(double aliSum) {
            AliSum = aliSum;
        }

        public int getWXCount() {
            return WXCount;
        }

        public void setWXCount(int WXCount) {
            this.WXCount = WXCount;
        }

        public String getWXName() {
            return WXName;
        }

        public void setWXName(String WXName) {
            this.WXName = WXName;
        }

        public double getWXSum() {
            return WXSum;
        }

        public void setWXSum(double WXSum) {
            this.WXSum = WXSum;
        }

        public List<StoreCountListBean> getStoreCountList() {
            return StoreCountList;
        }

        public void setStoreCountList(List<StoreCountListBean> StoreCountList) {
            this.StoreCountList = StoreCountList;
        }

        /**
         * This implements Serializable, as does the enclosing DataBean, so it can be serialized
         * alone or as part of DataBean.
         */
        public static class StoreCountListBean implements Serializable {
            private String CodeId;
            private String CodeName;
            /**
             * Null until set, so a store entry may carry ids with no payment figures.
             */
            private PayTypeCountBean payTypeCount;

            public String getCodeId() {
                return CodeId;
            }

            public void setCodeId(String CodeId) {
                this.CodeId = CodeId;
            }

            public String getCodeName() {
                return CodeName;
            }

            public void setCodeName(String CodeName) {
                this.CodeName = CodeName;
            }

            public PayTypeCountBean getPayTypeCount() {
                return payTypeCount;
            }

            public void setPayTypeCount(PayTypeCountBean payTypeCount) {
                this.payTypeCount = payTypeCount;
            }

            /**
             * Mirrors DataBean's group fields but spells all three Ali fields ALi, so getALiCount
             * and getALiSum here differ from getAliCount and getAliSum in DataBean.
             */
            public static class PayTypeCountBean implements Serializable {

                /**
                 * Counts and sums read 0 and names read null until set, so an untouched group
                 * looks the same as one explicitly set to zero.
                 */
                private int ALiCount;
                private String ALiName;
                private double ALiSum;
                private int SkyCount;
                private String SkyName;
                private double SkySum;
                private int WXCount;
                private String WXName;
                private double WXSum;

                public int getALiCount() {
                    return ALiCount;
                }

                public void setALiCount(int ALiCount) {
                    this.ALiCount = ALiCount;
                }

                public String getALiName() {
                    return ALiName;
                }

                public void setALiName(String ALiName) {
                    this.ALiName = ALiName;
                }

                public double getALiSum() {
                    return ALiSum;
                }

                public void setALiSum(double ALiSum) {
                    this.ALiSum = ALiSum;
                }

                public int getWXCount() {
                    return WXCount;
                }

                public void setWXCount(int WXCount) {
                    this.WXCount = WXCount;
                }

                public String getWXName() {
                    return WXName;
                }

                public void setWXName(String WXName) {
                    this.WXName = WXName;
                }

                public double getWXSum() {
                    return WXSum;
                }

                public void setWXSum(double WXSum) {
                    this.WXSum = WXSum;
                }

                public int getSkyCount() {
                    return SkyCount;
                }

                public void setSkyCount(int SkyCount) {
                    this.SkyCount = SkyCount;
                }

                public String getSkyName() {
                    return SkyName;
                }

                public void setSkyName(String SkyName) {
                    this.SkyName = SkyName;
                }

                public double getSkySum() {
                    return SkySum;
                }

                public void setSkySum(double SkySum) {
                    this.SkySum = SkySum;
                }
            }
        }
    }
}
