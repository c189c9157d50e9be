/*
 * Response model for a recharge template: a list of TopListBean rows plus a title, a description,
 * a minimum amount and a show-amount flag.
 */
package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

import com.cybevo.common.bean.base.TopListBean;
import java.util.List;

/**
 * 会员充值模板 (api/Recharge/Common_Jds_Recharge).
 */
public class RechargeTemplateBean extends BaseResponse<RechargeTemplateBean.DataBean> {

    public static class DataBean {
        private List<TopListBean> topList;
        private String desc;
        private String title;
        /**
         * A boxed Double, so it stays null when absent instead of reading 0. Unboxing it without a
         * null check throws a NullPointerException.
         */
        private Double minimumMoney;
        /**
         * An int flag that reads 0 when absent.
         */
        private int isShowMoney;

        public List<TopListBean> getTopList() {
            return topList;
        }

        public void setTopList(List<TopListBean> topList) {
            this.topList = topList;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Double getMinimumMoney() {
            return minimumMoney;
        }

        public void setMinimumMoney(Double minimumMoney) {
            this.minimumMoney = minimumMoney;
        }

        public int getIsShowMoney() {
            return isShowMoney;
        }

        public void setIsShowMoney(int isShowMoney) {
            this.isShowMoney = isShowMoney;
        }
    }
}
