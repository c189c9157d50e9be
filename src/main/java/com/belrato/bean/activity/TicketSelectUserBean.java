package com.belrato.bean.activity;

import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.List;

/**
 * Member list answer (api/AppApi/TopUpUserList, Api/AppApi/SearchUser).
 */
public class TicketSelectUserBean {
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
        private List<UserInfoBean> RetUserInfo;

        public List<UserInfoBean> getRetUserInfo() {
            return RetUserInfo;
        }

        public void setRetUserInfo(List<UserInfoBean> RetUserInfo) {
            this.RetUserInfo = RetUserInfo;
        }
    }
}
