/*
 * Gson fills one instance per call, with data parsed as the call's declared type; keys absent from
 * the answer leave fields null.
 */
package com.cybevo.ai.https.base;

import com.google.gson.annotations.SerializedName;

/**
 * The AI server's answer envelope: code ("0000" = success), message and data.
 */
public class AIResponse<T> {
    private String code;
    /**
     * Reads msg, or message when that is the key sent.
     */
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
