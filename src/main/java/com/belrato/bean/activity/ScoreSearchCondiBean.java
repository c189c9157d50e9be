/*
 * Response model holding three filter lists (time ranges, stores and points types) plus a default
 * store id and a default task. DefaultTask is an int like TaskSetUpListBean's Id, and
 * DefaultDepartmentId a string like ErpDepartmentId. Matching a default against its list therefore
 * needs == for the task and equals for the store.
 */
package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

import java.util.List;

/**
 * 导购积分 filters (api/AppTask/GuideScoreSearchCondi).
 */
public class ScoreSearchCondiBean extends BaseResponse<ScoreSearchCondiBean.DataBean> {

    public static class DataBean {
        private List<DicTimeBean> DicTime;
        /**
         * Each element carries its own select flag, and this class never sets one from the
         * defaults.
         */
        private List<DepartmentListBean> DepartmentList;
        private List<TaskSetUpListBean> TaskSetUpList;
        private String DefaultDepartmentId;
        /**
         * As an int, this reads 0 when the reply omits it.
         */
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
