/*
 * Stand-in for OkGo 3.x com.lzy.okgo.callback.StringCallback: receives the response body as text
 * on the main thread; onSuccess for a 2xx answer, onError for any other answer or a failure.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * This stub has no onStart or onFinish hooks, unlike OkGo's callbacks.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
