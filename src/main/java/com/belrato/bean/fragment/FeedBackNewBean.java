package com.belrato.bean.fragment;

import com.alrevel.service.bean.fragment.FeedBackQQAndWxBean;

/**
 * 意见反馈未读 (Api/AppApi/FeedBack_IsNew) with the service contact info.
 */
public class FeedBackNewBean {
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
        private int isNew;
        private FeedBackQQAndWxBean serviceInfo;

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public FeedBackQQAndWxBean getServiceInfo() {
            return serviceInfo;
        }

        public void setServiceInfo(FeedBackQQAndWxBean serviceInfo) {
            this.serviceInfo = serviceInfo;
        }
    }
}
