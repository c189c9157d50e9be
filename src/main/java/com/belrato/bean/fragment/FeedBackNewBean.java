/*
 * Carries the unread-feedback flag and the service contact info together inside the shared
 * BaseResponse envelope, so one request fills both.
 */
package com.belrato.bean.fragment;

import com.cybevo.common.https.http.BaseResponse;

import com.alrevel.service.bean.fragment.FeedBackQQAndWxBean;

/**
 * 意见反馈未读 (Api/AppApi/FeedBack_IsNew) with the service contact info.
 */
public class FeedBackNewBean extends BaseResponse<FeedBackNewBean.DataBean> {

    public static class DataBean {
        /**
         * This is an int flag rather than a boolean, and Gson leaves it 0 when the key is missing.
         */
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
