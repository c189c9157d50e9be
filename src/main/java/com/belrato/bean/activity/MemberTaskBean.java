/*
 * Wraps a list of TaskResultBean records, each holding a task name, start and end date strings,
 * and int counts, score and state; values are stored as given.
 */
package com.belrato.bean.activity;

import java.util.List;

public class MemberTaskBean {
    /**
     * Null until set, and the getter returns the stored list itself, so callers must null-check
     * and any change to it shows through this object.
     */
    private List<TaskResultBean> TaskResult;

    public List<TaskResultBean> getTaskResult() {
        return TaskResult;
    }

    public void setTaskResult(List<TaskResultBean> TaskResult) {
        this.TaskResult = TaskResult;
    }

    /**
     * Separate from GuideTaskBean.TaskResultBean despite the same simple name; code using both
     * must qualify one.
     */
    public static class TaskResultBean {

        private String EndDate;
        /**
         * FulfilNum and TaskNum are independent ints that nothing here relates; a caller dividing
         * FulfilNum by TaskNum must guard against TaskNum being 0.
         */
        private int FulfilNum;
        private int GetScore;
        private String StartDate;
        private String TaskName;
        private int TaskNum;
        private int TaskState;

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public int getFulfilNum() {
            return FulfilNum;
        }

        public void setFulfilNum(int FulfilNum) {
            this.FulfilNum = FulfilNum;
        }

        public int getGetScore() {
            return GetScore;
        }

        public void setGetScore(int GetScore) {
            this.GetScore = GetScore;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String TaskName) {
            this.TaskName = TaskName;
        }

        public int getTaskNum() {
            return TaskNum;
        }

        public void setTaskNum(int TaskNum) {
            this.TaskNum = TaskNum;
        }

        public int getTaskState() {
            return TaskState;
        }

        public void setTaskState(int TaskState) {
            this.TaskState = TaskState;
        }
    }
}
