/*
 * Rewrites the cache headers of network answers.
 */
package com.cybevo.common.https.tools;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 缓存拦截器 (network interceptor): answers may be stored in the client's cache but are checked
 * with the server again before each reuse.
 */
public class HttpCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=0")
                .build();
    }
}
