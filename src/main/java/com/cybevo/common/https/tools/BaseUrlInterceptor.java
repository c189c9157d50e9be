/*
 * Points a request at another known host when it carries the header url_name.
 */
package com.cybevo.common.https.tools;

import com.cybevo.common.constant.Constant;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 动态域名: a request with the header url_name goes to the host it names (bugle: the app server,
 * pos_login: the POS login server), keeping its path; the header itself is not sent.
 */
public class BaseUrlInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String urlName = request.header("url_name");
        // Requests without the header go through untouched.
        if (urlName == null) {
            return chain.proceed(request);
        }
        HttpUrl base = null;
        if ("bugle".equals(urlName)) {
            base = HttpUrl.parse(Constant.URL_HOME);
        } else if ("pos_login".equals(urlName)) {
            base = HttpUrl.parse(Constant.URL_POS_LOGIN);
        }
        // The header is removed even for an unknown name, in which case the URL stays as it was.
        Request.Builder builder = request.newBuilder().removeHeader("url_name");
        if (base != null) {
            builder.url(request.url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build());
        }
        return chain.proceed(builder.build());
    }
}
