/*
 * Carries only the status code and message of a server reply, for calls whose answer has no
 * payload.
 */
package com.cybevo.common.bean.base;

/**
 * Bare answer of the app server: errcode 10000 is success, errmsg the server's text.
 */
public class BaseSuccessBean {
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
