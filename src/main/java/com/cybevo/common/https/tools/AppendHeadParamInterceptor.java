/*
 * Adds the current session's login token as a header on every request.
 */
package com.cybevo.common.https.tools;

import com.cybevo.common.constant.SConstant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 添加公共请求头: sends the login token of the session with every request.
 */
public class AppendHeadParamInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        // The token is read again for each request, so a new login applies from the next call.
        // header() replaces any token header already set, and OkHttp rejects a null value.
        Request request = chain.request().newBuilder()
                .header("token", SConstant.getToken())
                .build();
        return chain.proceed(request);
    }
}
