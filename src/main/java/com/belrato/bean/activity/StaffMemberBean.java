/*
 * Wraps one list of AllinfoBean entries, which is null until set and returned by reference.
 */
package com.belrato.bean.activity;

import java.util.List;

public class StaffMemberBean {

    private List<AllinfoBean> allinfo;

    public List<AllinfoBean> getAllinfo() {
        return allinfo;
    }

    public void setAllinfo(List<AllinfoBean> allinfo) {
        this.allinfo = allinfo;
    }
}
