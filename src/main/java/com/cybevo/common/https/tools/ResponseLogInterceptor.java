/*
 * Logs the method and URL of each request, then the status and body of its answer.
 */
package com.cybevo.common.https.tools;

import com.cybevo.common.utils.common.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 响应日志拦截器: logs each request and the body of its answer; the answer is passed on unread.
 */
public class ResponseLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.d("请求 " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies up to 1 MiB without consuming the body, so the caller still reads all of
        // it. Larger bodies are logged cut off.
        LogUtils.d("响应 " + response.code() + " " + request.url() + " : " + response.peekBody(1024 * 1024).string());
        return response;
    }
}
