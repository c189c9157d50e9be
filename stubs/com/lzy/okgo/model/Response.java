/*
 * Stand-in for OkGo 3.x com.lzy.okgo.model.Response: the result handed to a callback. body() is
 * the body text (also an HTTP error's body); message() is the HTTP status message, null when no
 * HTTP answer came; getException() is null on success, else what went wrong (the transport
 * failure, the request OkHttp refused to build, or the non-2xx status).
 */
package com.lzy.okgo.model;

/**
 * Unlike OkGo's Response, this stub carries no status code, headers or raw call.
 */
public class Response<T> {

    private final T body;
    private final String message;
    private final Throwable exception;

    public Response(T body, String message, Throwable exception) {
        this.body = body;
        this.message = message;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }
}
