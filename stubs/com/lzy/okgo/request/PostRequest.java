/*
 * Stand-in for OkGo 3.x com.lzy.okgo.request.PostRequest: collects tag, headers, form params or a
 * JSON body, then execute() sends the POST asynchronously through OkGo's OkHttpClient and hands the
 * result to the StringCallback on the main thread (onSuccess for a 2xx answer, else onError). Params
 * go in a form body, or in the URL query when a JSON body is set; params with a null value are left
 * out. Headers are passed to OkHttp as given: one it refuses (e.g. a name holding ": ") ends the
 * request in onError, with OkHttp's reason as the exception.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PostRequest<T> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private final String url;
    private Object tag;
    private String json;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> headers(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(Map<String, String> map) {
        if (map != null) params.putAll(map);
        return this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(buildRequest());
        } catch (RuntimeException e) {
            main.post(() -> callback.onError(new Response<>(null, null, e)));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(main, c, callback, new Response<>(null, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    text = body == null ? null : body.string();
                } catch (IOException e) {
                    deliver(main, c, callback, new Response<>(null, response.message(), e));
                    return;
                }
                IOException error = response.isSuccessful() ? null
                        : new IOException("HTTP " + response.code() + " " + response.message());
                deliver(main, c, callback, new Response<>(text, response.message(), error));
            }
        });
    }

    private Request buildRequest() {
        // In this stub only this request's own headers and params are sent; OkGo also merges in
        // the common headers and params registered on OkGo.
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) builder.header(h.getKey(), h.getValue());
        RequestBody body;
        if (json != null) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getValue() != null) u.addQueryParameter(p.getKey(), p.getValue());
            }
            builder.url(u.build());
            body = RequestBody.create(JSON, json);
        } else {
            builder.url(url);
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getValue() != null) form.add(p.getKey(), p.getValue());
            }
            body = form.build();
        }
        return builder.post(body).build();
    }

    private static void deliver(Handler main, Call call, StringCallback callback, Response<String> response) {
        main.post(() -> {
            if (call.isCanceled()) return;
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
        });
    }
}
