/*
 * Response model whose data holds a title and a pageList of rows, with only getters and setters.
 */
package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

import java.util.List;

/**
 * 今日/本周订单明细 (api/apporder/todayorderdetail, ThisWeekOrderDetail).
 */
public class DayOrderBean extends BaseResponse<DayOrderBean.DataBean> {

    public static class DataBean {
        /**
         * PageListBean is not imported, so it resolves to this package.
         */
        private List<PageListBean> pageList;
        private String title;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<PageListBean> pageList) {
            this.pageList = pageList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
