package com.belrato.bean.activity;

/**
 * 会员卡信息 envelope (Api.getCardInfo); no caller reads its data.
 */
public class PersonalCenterBean {
    private int errcode;
    private String errmsg;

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
}
