/*
 * Pairs a map of submitted values with a list of UserInfoBean members; both are stored and
 * returned by reference, with no copying or checks.
 */
package com.belrato.bean.activity;

import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.List;
import java.util.Map;

public class SendTicketSelectMemberBean {
    /**
     * Values are typed Object, so readers must cast each entry back to whatever type was put in.
     */
    private Map<String,Object> submitMap;

    private List<UserInfoBean> selectUser; //返回的会员列表

    public Map<String, Object> getSubmitMap() {
        return submitMap;
    }

    public void setSubmitMap(Map<String, Object> submitMap) {
        this.submitMap = submitMap;
    }

    public List<UserInfoBean> getSelectUser() {
        return selectUser;
    }

    public void setSelectUser(List<UserInfoBean> selectUser) {
        this.selectUser = selectUser;
    }
}
