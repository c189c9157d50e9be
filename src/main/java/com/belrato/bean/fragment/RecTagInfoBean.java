/*
 * Wraps the label list answer in BaseResponse, where data.labeList holds LabeListBean rows that
 * each carry their own change flag.
 */
package com.belrato.bean.fragment;

import com.cybevo.common.https.http.BaseResponse;

import java.util.List;

/**
 * Member tags (api/appapi/LabelList).
 */
public class RecTagInfoBean extends BaseResponse<RecTagInfoBean.DataBean> {

    public static class DataBean {
        private List<LabeListBean> labeList;

        public List<LabeListBean> getLabeList() {
            return labeList;
        }

        public void setLabeList(List<LabeListBean> labeList) {
            this.labeList = labeList;
        }
    }
}
