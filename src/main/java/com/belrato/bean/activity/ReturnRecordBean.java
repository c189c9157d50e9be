package com.belrato.bean.activity;

import java.util.List;

/**
 * 回访记录 of a member (api/AppOrder/GetVisitLogs).
 */
public class ReturnRecordBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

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
