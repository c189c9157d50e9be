/*
 * Generic event holder that carries an optional payload, message, type code, request code and
 * flag. Every constructor sets the request code. There are no setters, so each field is fixed once
 * the object is built.
 */
package com.cybevo.common.bean;

public class RxBusEvent<T> {

    private T data;
    private String mMsg;
    /**
     * Stays 0 when the chosen constructor takes no type.
     */
    private int type;
    private int request;
    /**
     * Stays false unless one of the two constructors that take a flag is used.
     */
    private boolean isTrue;

    public RxBusEvent(int request) {
        this.request = request;
    }

    public RxBusEvent(int type, int request) {
        this.type = type;
        this.request = request;
    }

    public RxBusEvent(String msg, int type, int request) {
        mMsg = msg;
        this.type = type;
        this.request = request;
    }

    public RxBusEvent(T data, int type, int request) {
        this.data = data;
        this.type = type;
        this.request = request;
    }

    /**
     * With T as Integer, a call with two int arguments binds to the (type, request) constructor,
     * because overload resolution prefers matches that need no boxing.
     */
    public RxBusEvent(T data, int request) {
        this.data = data;
        this.request = request;
    }

    public RxBusEvent(T data, String msg, int type, int request) {
        this.data = data;
        mMsg = msg;
        this.type = type;
        this.request = request;
    }

    public RxBusEvent(T data, int type, int request, boolean isTrue) {
        this.data = data;
        this.type = type;
        this.request = request;
        this.isTrue = isTrue;
    }

    public RxBusEvent(T data, String msg, int type, int request, boolean isTrue) {
        this.data = data;
        mMsg = msg;
        this.type = type;
        this.request = request;
        this.isTrue = isTrue;
    }

    public T getData() {
        return data;
    }

    /**
     * Returns null unless a constructor that takes a message was used.
     */
    public String getmMsg() {
        return mMsg;
    }

    public int getRequest() {
        return request;
    }

    public int getType() {
        return type;
    }

    public boolean isTrue() {
        return isTrue;
    }

}
