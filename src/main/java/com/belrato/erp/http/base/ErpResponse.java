/*
 * The generic envelope of every ERP answer. Retrofit's Gson converter fills T from the return type
 * declared on the ErpApi method, and ErpDefaultBaseObserver reads code and message.
 */
package com.belrato.erp.http.base;

/**
 * ERP 接口返回值 (Face/ExecuteJson): code 0 (Constant.NET_ERP_SUCCESS) is success, message is the
 * server's text, data the report rows.
 */
public class ErpResponse<T> {
    private int code;
    private String message;
    /**
     * Null when the answer has no data key, so it is only meaningful once code shows success.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
