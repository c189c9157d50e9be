/*
 * Gson envelope for a response that lists stores: errcode, errmsg and showmessage carry the
 * status, and data holds the DepartmentBean entries, with each key bound by SerializedName.
 */
package com.cybevo.ai.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ERPStoreBean {

    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("showmessage")
    private String showmessage;

    /**
     * Stays null when the JSON has no data key, so callers must check it before iterating.
     */
    @SerializedName("data")
    private List<DepartmentBean> data;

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

    public String getShowmessage() {
        return showmessage;
    }

    public void setShowmessage(String showmessage) {
        this.showmessage = showmessage;
    }

    public List<DepartmentBean> getData() {
        return data;
    }

    public void setData(List<DepartmentBean> data) {
        this.data = data;
    }
}
