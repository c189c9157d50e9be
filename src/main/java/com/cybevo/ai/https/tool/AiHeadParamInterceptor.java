/*
 * Application interceptor that reads the saved token from SharedPreferences on every request and
 * sends it as a "token" header before proceeding.
 */
package com.cybevo.ai.https.tool;

import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为 网络请求添加 通用请求参数
 */
public class AiHeadParamInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request verifyRequest = chain.request();
        // The token is read per request rather than cached, so a token saved by
        // AiHttpTokenInterceptor applies to the next request that reaches this point.
        String token = SPUtils.getString(Utils.getContext(), "AI_TOKEN", "");
        Headers headers = verifyRequest.headers()
                .newBuilder()
                .add("token", token)
                .build();
        Response response = chain.proceed(verifyRequest.newBuilder().headers(headers).build());
        return response;
    }

}
