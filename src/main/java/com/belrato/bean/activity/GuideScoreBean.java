package com.belrato.bean.activity;

import java.util.List;

/**
 * 导购积分排名 (api/AppTask/GuideScoreSort).
 */
public class GuideScoreBean {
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
        private List<TaskResultBean> TaskResult;

        public List<TaskResultBean> getTaskResult() {
            return TaskResult;
        }

        public void setTaskResult(List<TaskResultBean> TaskResult) {
            this.TaskResult = TaskResult;
        }
    }
}
