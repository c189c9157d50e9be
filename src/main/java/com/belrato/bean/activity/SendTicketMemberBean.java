/*
 * Read-only model with getters only: errcode, errmsg and a DataBean of matched members with
 * memberNum. memberNum is a separate count that nothing ties to the list's size.
 */
package com.belrato.bean.activity;

import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.List;

/**
 * 发券会员筛选结果 (Api/AppApi/Voucher_FilterUser).
 */
public class SendTicketMemberBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserInfoBean> retUserInfo;
        private int memberNum;

        public List<UserInfoBean> getRetUserInfo() {
            return retUserInfo;
        }

        public int getMemberNum() {
            return memberNum;
        }
    }
}
