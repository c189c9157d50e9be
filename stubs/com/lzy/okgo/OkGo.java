/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), written from this app's calls: OkGo.post(url) builds a
 * request that is sent for real and asynchronously through the served OkHttp 3.14.9; callbacks
 * come on the Android main thread. The client is the one handed to setOkHttpClient, or a plain
 * default OkHttpClient when none was set. cancelTag cancels the client's queued and running calls
 * carrying that tag; a cancelled call delivers no callback.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Nothing in the stand-in needs the application; kept for the app's start-up call. */
    public OkGo init(Application app) {
        return this;
    }

    public synchronized OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new NullPointerException("okHttpClient == null");
        okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        // Without setOkHttpClient this stub uses OkHttp's own defaults; OkGo's default client sets
        // its own, longer timeouts.
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        Dispatcher dispatcher = getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
