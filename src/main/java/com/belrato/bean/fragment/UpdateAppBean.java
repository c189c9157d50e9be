package com.belrato.bean.fragment;

import com.cybevo.common.bean.db.GetApkVersionBean;

/**
 * 版本升级 (Api/AppOrder/RetAppVersion).
 */
public class UpdateAppBean {
    private int errcode;
    private String errmsg;
    private GetApkVersionBean data;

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

    public GetApkVersionBean getData() {
        return data;
    }

    public void setData(GetApkVersionBean data) {
        this.data = data;
    }
}
