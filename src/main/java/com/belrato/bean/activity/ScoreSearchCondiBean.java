package com.belrato.bean.activity;

import java.util.List;

/**
 * 导购积分 filters (api/AppTask/GuideScoreSearchCondi).
 */
public class ScoreSearchCondiBean {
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
        private List<DicTimeBean> DicTime;
        private List<DepartmentListBean> DepartmentList;
        private List<TaskSetUpListBean> TaskSetUpList;
        private String DefaultDepartmentId;
        private int DefaultTask;

        public List<DicTimeBean> getDicTime() {
            return DicTime;
        }

        public void setDicTime(List<DicTimeBean> DicTime) {
            this.DicTime = DicTime;
        }

        public List<DepartmentListBean> getDepartmentList() {
            return DepartmentList;
        }

        public void setDepartmentList(List<DepartmentListBean> DepartmentList) {
            this.DepartmentList = DepartmentList;
        }

        public List<TaskSetUpListBean> getTaskSetUpList() {
            return TaskSetUpList;
        }

        public void setTaskSetUpList(List<TaskSetUpListBean> TaskSetUpList) {
            this.TaskSetUpList = TaskSetUpList;
        }

        public String getDefaultDepartmentId() {
            return DefaultDepartmentId;
        }

        public void setDefaultDepartmentId(String DefaultDepartmentId) {
            this.DefaultDepartmentId = DefaultDepartmentId;
        }

        public int getDefaultTask() {
            return DefaultTask;
        }

        public void setDefaultTask(int DefaultTask) {
            this.DefaultTask = DefaultTask;
        }
    }
}
