/*
 * Builds and keeps one AiApi service backed by Retrofit, Gson and an OkHttp client that has a disk
 * cache and interceptors for logging, token, common parameters and caching. createService creates
 * the service on its first call and returns the same instance afterwards, so the client settings
 * are fixed once it exists.
 */
package com.cybevo.ai.https.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.cybevo.ai.https.api.AiApi;
import com.cybevo.ai.https.tool.AiHeadParamInterceptor;
import com.cybevo.ai.https.tool.AiHttpTokenInterceptor;
import com.cybevo.ai.https.tool.ResponseConverterFactory;
import com.cybevo.common.https.tools.HttpCacheInterceptor;
import com.cybevo.common.https.tools.ResponseLogInterceptor;
import com.cybevo.common.https.tools.ServerSetting;

import com.cybevo.common.utils.common.Utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class AiHttpManager {
    /**
     * Null until the first createService call, then shared by every caller.
     */
    private static AiApi sTackOutBaseApi;
    /**
     * Read only in createRetrofit, so changing it after the service is built does not affect the
     * cached service.
     */
    private static String Base_Url = "https://203.0.113.10:8001/";

    /**
     * 创建 API
     *
     * @return
     */
    public synchronized static AiApi createService() {
        // The synchronized method makes this check and the assignment atomic, so concurrent first
        // callers cannot build two clients.
        if (sTackOutBaseApi == null) {
            sTackOutBaseApi = createRetrofit().create(AiApi.class);
        }
        return sTackOutBaseApi;
    }

    private static Retrofit createRetrofit() {
        OkHttpClient okHttpClient = getOkHttpClient();
        // Dates in JSON are read and written with this pattern, using a 24-hour clock and second
        // precision.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(ResponseConverterFactory.create(gson))   // 定制Gson解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Base_Url)
                .build();
    }


    private static OkHttpClient getOkHttpClient() {
        File httpCacheDirectory = new File(Utils.getContext().getCacheDir(), "SMCache");
        // Caps the cache at 100 × 1024 × 1024 = 104,857,600 bytes inside the app cache directory,
        // so Utils.getContext must already be usable.
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
        // Application interceptors run in the order added (log, token, then common parameters),
        // retries on connection failure are off, and the builder passes through
        // ServerSetting.redirect before build.
        return ServerSetting.redirect(new OkHttpClient.Builder()
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new ResponseLogInterceptor())// 日志拦截器
                .addInterceptor(new AiHttpTokenInterceptor()) // 获取Token 拦截器
                .retryOnConnectionFailure(false)  // 连接 重试
                .addInterceptor(new AiHeadParamInterceptor())  // 添加 公共参数
                .addNetworkInterceptor(new HttpCacheInterceptor())  // 添加缓存
                .cache(cache))
                .build();

    }


}
