package com.belrato.bean.fragment;

import java.util.List;

/**
 * Member tags (api/appapi/LabelList).
 */
public class RecTagInfoBean {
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
        private List<LabeListBean> labeList;

        public List<LabeListBean> getLabeList() {
            return labeList;
        }

        public void setLabeList(List<LabeListBean> labeList) {
            this.labeList = labeList;
        }
    }
}
