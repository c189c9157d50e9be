/*
 * Wraps a list of TaskResultBean records, each describing one task with guide, store, shop and
 * date fields plus an int id and state. Dates stay as strings and nothing is validated or derived.
 */
package com.belrato.bean.activity;

import java.util.List;

public class GuideTaskBean {
    /**
     * Null until set, not an empty list, so iterate only after a null check; the getter hands back
     * the stored reference, so changes to the returned list are visible through this object.
     */
    private List<TaskResultBean> TaskResult;

    public List<TaskResultBean> getTaskResult() {
        return TaskResult;
    }

    public void setTaskResult(List<TaskResultBean> TaskResult) {
        this.TaskResult = TaskResult;
    }

    /**
     * Static nested, so it can be created without an outer GuideTaskBean; it shares its simple
     * name with MemberTaskBean.TaskResultBean, so code importing both needs qualified names.
     */
    public static class TaskResultBean {

        private String CreateDate;
        private String EndDate;
        private String GuideAvator;
        private String GuideId;
        private String GuideName;
        private String ShopId;
        /**
         * StartDate, EndDate and CreateDate are raw strings; nothing here checks that start comes
         * before end.
         */
        private String StartDate;
        private String StoreId;
        private String StoreName;
        private int TaskId;
        /**
         * TaskState is an int with no defined set of values here; any int, 0 by default, is
         * accepted.
         */
        private int TaskState;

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

        public String getGuideAvator() {
            return GuideAvator;
        }

        public void setGuideAvator(String GuideAvator) {
            this.GuideAvator = GuideAvator;
        }

        public String getGuideId() {
            return GuideId;
        }

        public void setGuideId(String GuideId) {
            this.GuideId = GuideId;
        }

        public String getGuideName() {
            return GuideName;
        }

        public void setGuideName(String GuideName) {
            this.GuideName = GuideName;
        }

        public String getShopId() {
            return ShopId;
        }

        public void setShopId(String ShopId) {
            this.ShopId = ShopId;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public int getTaskId() {
            return TaskId;
        }

        public void setTaskId(int TaskId) {
            this.TaskId = TaskId;
        }

        public int getTaskState() {
            return TaskState;
        }

        public void setTaskState(int TaskState) {
            this.TaskState = TaskState;
        }
    }
}
