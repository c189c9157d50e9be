/*
 * Wraps a list of task entries, each naming a guide, a store and a shop by string id, along with a
 * task id and name, an int state and three date strings. The classes only hold values: no date is
 * parsed, and nothing relates StartDate to EndDate. Inside this class the name TaskResultBean
 * means the nested class, which shadows the top-level TaskResultBean of the same package; that
 * class holds different fields.
 */
package com.belrato.bean.activity;

import java.util.List;

public class TaskCountBean {

    /**
     * Null until set and returned by reference.
     */
    private List<TaskResultBean> TaskResult;

    public List<TaskResultBean> getTaskResult() {
        return TaskResult;
    }

    public void setTaskResult(List<TaskResultBean> TaskResult) {
        this.TaskResult = TaskResult;
    }

    public static class TaskResultBean {

        private String GuideId;
        private String StoreId;
        private String ShopId;
        /**
         * CreateDate, EndDate and StartDate are raw strings, so any ordering or range check needs
         * them parsed first.
         */
        private String CreateDate;
        private String EndDate;
        private String StartDate;
        private int TaskId;
        private String TaskName;
        /**
         * Reads 0 when unset; nothing here limits its values.
         */
        private int TaskState;

        public String getGuideId() {
            return GuideId;
        }

        public void setGuideId(String GuideId) {
            this.GuideId = GuideId;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getShopId() {
            return ShopId;
        }

        public void setShopId(String ShopId) {
            this.ShopId = ShopId;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public int getTaskId() {
            return TaskId;
        }

        public void setTaskId(int TaskId) {
            this.TaskId = TaskId;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String TaskName) {
            this.TaskName = TaskName;
        }

        public int getTaskState() {
            return TaskState;
        }

        public void setTaskState(int TaskState) {
            this.TaskState = TaskState;
        }
    }
}
