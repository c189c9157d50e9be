/*
 * Response model whose data is the TaskResult list of TaskResultBean rows from this package, with
 * only a getter and setter.
 */
package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

import java.util.List;

/**
 * 导购积分排名 (api/AppTask/GuideScoreSort).
 */
public class GuideScoreBean extends BaseResponse<GuideScoreBean.DataBean> {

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
