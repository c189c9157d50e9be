package com.belrato.bean.activity;

import com.cybevo.common.bean.activity.UserInfoBean;

/**
 * 扫码得到的会员 (Api/AppApi/Scan2UserInfo).
 */
public class ScanSelectMemberBean {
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
        private UserInfoBean retUserInfo;

        public UserInfoBean getRetUserInfo() {
            return retUserInfo;
        }

        public void setRetUserInfo(UserInfoBean retUserInfo) {
            this.retUserInfo = retUserInfo;
        }
    }
}
