/*
 * Carries whether the statistics module is enabled, inside BaseResponse, together with the
 * server's message for when it is not.
 */
package com.belrato.erp.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

/**
 * 统计模块开通 (Api/AppOrder/GetEnabled_Statistics); enabledCode "1" = enabled.
 */
public class ERPEnabledBean extends BaseResponse<ERPEnabledBean.DataBean> {

    public static class DataBean {
        /**
         * This is a String, so it is compared by text with "1"; when the key is missing it is
         * null, which never equals "1".
         */
        private String enabledCode;
        private String errorMessage;

        public String getEnabledCode() {
            return enabledCode;
        }

        public void setEnabledCode(String enabledCode) {
            this.enabledCode = enabledCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
}
