package com.belrato.erp.bean.activity;

/**
 * 统计模块开通 (Api/AppOrder/GetEnabled_Statistics); enabledCode "1" = enabled.
 */
public class ERPEnabledBean {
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
