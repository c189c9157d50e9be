/*
 * Holds one server reply as an error code, the server's message text and a typed payload.
 * BaseResponseObserver reads the error code to decide between success and failure.
 */
package com.cybevo.common.https.http;

/**
 * Envelope of the app server's answers: errcode 10000 is success, errmsg the server's text, data
 * the payload.
 */
public class BaseResponse<T> {
    /**
     * An answer without this field leaves it at 0, which is not 10000, so BaseResponseObserver
     * reports it as a failure.
     */
    private int errcode;
    private String errmsg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", data=" + data +
                '}';
    }
}
