/*
 * Mirrors an image upload answer with its own envelope instead of BaseResponse: errcode and errmsg
 * sit at the top level, and the stored path sits inside data.
 */
package com.belrato.bean.activity;

/**
 * 上传图片 answer of Api/AppCommon/UploadImg: errcode 10000 = ok, data.filepath = the stored file.
 */
public class UpdateImageNewBean {
    /**
     * Gson leaves this 0 when the key is absent, so a missing errcode never reads as the success
     * code 10000.
     */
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
        private String filepath;

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }
    }
}
