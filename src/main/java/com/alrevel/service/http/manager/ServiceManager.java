/*
 * Builds and caches one Retrofit-backed ServiceApi for the app. The first createService call
 * builds an OkHttpClient with timeouts, interceptors and a disk cache, wraps it in Retrofit with a
 * Gson converter and an RxJava2 call adapter, and binds it to the fixed base URL. Later calls
 * return that same instance.
 */
package com.alrevel.service.http.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.alrevel.service.http.api.ServiceApi;
import com.cybevo.common.https.tools.AppendHeadParamInterceptor;
import com.cybevo.common.https.tools.HttpCacheInterceptor;
import com.cybevo.common.https.tools.ResponseLogInterceptor;
import com.cybevo.common.https.tools.ServerSetting;

import com.cybevo.common.https.tools.TokenInterceptor;
import com.cybevo.common.utils.common.Utils;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 工具类，生成Retrofit2
 */

public class ServiceManager {

    /**
     * Every relative path in ServiceApi resolves against this base, and Retrofit requires it to
     * end with a slash.
     */
    private static String Base_Url = "https://open.app.api.service.example:449/";
    private static ServiceApi sTackOutBaseApi;

    /**
     * 生成Retrofit2  单例获取
     * Retrofit2
     */
    public static synchronized ServiceApi createService() {
        // The method is static synchronized, so two threads racing on the first call cannot each
        // build a client: the check and the assignment both happen under the class lock.
        if (sTackOutBaseApi == null) {
            sTackOutBaseApi = createRetrofit().create(ServiceApi.class);
        }
        return sTackOutBaseApi;
    }

    /**
     * get retrofit
     *
     * @return retrofit
     */
    private static Retrofit createRetrofit() {
        OkHttpClient client = getOkHttpClient();
        // Dates are written and parsed in the given pattern, and serializeNulls makes null fields
        // appear in request bodies as JSON null instead of being left out.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Base_Url)
                .build();
    }

    /**
     * 初始化OkHttpClient基本配置
     *
     * @return OkHttpClient
     */
    private static OkHttpClient getOkHttpClient() {
        // Utils.getContext() must already return a Context before the first createService call,
        // because the cache directory is taken from it.
        File file = new File(Utils.getContext().getCacheDir(), "SMCache");
        // 104857600 bytes is 100 × 1024 × 1024, which caps the "SMCache" directory at 100 MiB.
        Cache cache = new Cache(file, 104857600L);
        // Application interceptors run in the order they are added: response logging, then common
        // headers, then TokenInterceptor. HttpCacheInterceptor is a network interceptor, so it
        // only sees requests that actually reach the network, not responses served from the cache.
        return ServerSetting.redirect(new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor(new ResponseLogInterceptor())   //响应日志拦截器
                .retryOnConnectionFailure(false)       //关闭失败重连
                .addInterceptor(new AppendHeadParamInterceptor())   //添加公共请求头的拦截器
                .addInterceptor(new TokenInterceptor())
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache))//设置缓存
                .build();
    }
}
