/*
 * Wraps the detail entries of one feedback thread; getDetailList hands back the stored list, which
 * is null until set.
 */
package com.alrevel.service.bean.activity;

import java.util.List;

// 反馈详情bean
public class FeedBackListDataBean {
    private List<DetailListBean> DetailList;

    public List<DetailListBean> getDetailList() {
        return DetailList;
    }

    public void setDetailList(List<DetailListBean> DetailList) {
        this.DetailList = DetailList;
    }
}
