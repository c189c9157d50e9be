/*
 * Carries the users of a member search or top-up list answer, with BaseResponse holding the
 * envelope and DataBean holding the list.
 */
package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.List;

/**
 * Member list answer (api/AppApi/TopUpUserList, Api/AppApi/SearchUser).
 */
public class TicketSelectUserBean extends BaseResponse<TicketSelectUserBean.DataBean> {

    public static class DataBean {
        /**
         * The field keeps the server's key name as written, so Gson fills it directly; it stays
         * null when the answer has no such key.
         */
        private List<UserInfoBean> RetUserInfo;

        public List<UserInfoBean> getRetUserInfo() {
            return RetUserInfo;
        }

        public void setRetUserInfo(List<UserInfoBean> RetUserInfo) {
            this.RetUserInfo = RetUserInfo;
        }
    }
}
