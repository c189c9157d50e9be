/*
 * Holds a member's remarks as a list of nested RemarkListBean entries, each with content and two
 * date strings. Both levels are plain storage: the outer getter returns the stored list, and
 * nothing sorts, filters or converts it.
 */
package com.alrevel.service.bean.activity;

import java.util.List;

// 会员备注
public class MemberAllRemarkBean {

    private List<RemarkListBean> RemarkList;

    public List<RemarkListBean> getRemarkList() {
        return RemarkList;
    }

    public void setRemarkList(List<RemarkListBean> RemarkList) {
        this.RemarkList = RemarkList;
    }

    /**
     * Static nested type, so entries can be created without an outer instance.
     */
    public static class RemarkListBean {
        private String Content;
        private String CreateDate;
        /**
         * A second date string held beside CreateDate; it is not computed from it here.
         */
        private String CreateDate2String;

        public String getCreateDate2String() {
            return CreateDate2String;
        }

        public void setCreateDate2String(String createDate2String) {
            CreateDate2String = createDate2String;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }
    }
}
