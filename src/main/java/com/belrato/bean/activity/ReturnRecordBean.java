/*
 * Response model whose data is the VisitLogs list of VisitLogsBean entries from this package, with
 * only a getter and setter. An absent list stays null.
 */
package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

import java.util.List;

/**
 * 回访记录 of a member (api/AppOrder/GetVisitLogs).
 */
public class ReturnRecordBean extends BaseResponse<ReturnRecordBean.DataBean> {

    public static class DataBean {
        private List<VisitLogsBean> VisitLogs;

        public List<VisitLogsBean> getVisitLogs() {
            return VisitLogs;
        }

        public void setVisitLogs(List<VisitLogsBean> VisitLogs) {
            this.VisitLogs = VisitLogs;
        }
    }
}
