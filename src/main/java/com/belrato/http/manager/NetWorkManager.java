/*
 * Builds Retrofit clients for both servers. createService makes the app server's Api once, with
 * the header and token interceptors, and ErpWorkManager calls createRetrofit for its own server
 * with no extra interceptors. Each client gets its own OkHttp cache folder by name, so the two
 * servers never share cached answers.
 */
package com.belrato.http.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.belrato.http.api.Api;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.tools.AppendHeadParamInterceptor;
import com.cybevo.common.https.tools.HttpCacheInterceptor;
import com.cybevo.common.https.tools.ResponseLogInterceptor;
import com.cybevo.common.https.tools.ServerSetting;
import com.cybevo.common.https.tools.TokenInterceptor;
import com.cybevo.common.utils.common.Utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 请求管理类: Retrofit service of the app server (Api paths are relative to Constant.URL_HOME).
 */
public class NetWorkManager {

    private static Api sApi;

    /**
     * synchronized, so two first calls on different threads cannot each build a client; every
     * later call returns the same Api.
     */
    public static synchronized Api createService() {
        if (sApi == null) {
            // These run after the log interceptor in the order given: common parameters first,
            // then token handling.
            sApi = createRetrofit(Constant.URL_HOME, "JdsCache",
                    new AppendHeadParamInterceptor(), //公共参数
                    new TokenInterceptor() //去除401
            ).create(Api.class);
        }
        return sApi;
    }

    /**
     * Retrofit of a server at baseUrl: Gson dates "yyyy-MM-dd HH:mm:ss", RxJava2 calls, a 100 MB
     * cache in the cache folder cacheName, the log interceptor then the given ones.
     */
    public static Retrofit createRetrofit(String baseUrl, String cacheName, Interceptor... interceptors) {
        // Date fields are written in this pattern and read with it, for every service built here.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        return new Retrofit.Builder()
                .client(getOkHttpClient(cacheName, interceptors))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .build();
    }

    private static OkHttpClient getOkHttpClient(String cacheName, Interceptor... interceptors) {
        File file = new File(Utils.getContext().getCacheDir(), cacheName);
        // 1024 * 1024 * 100 = 104,857,600 bytes; OkHttp evicts older entries once the cache grows
        // past that size.
        Cache cache = new Cache(file, 1024 * 1024 * 100);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor(new ResponseLogInterceptor())//打印log日志
                .retryOnConnectionFailure(false)//链接失败，不重连
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache);
        // Extra interceptors come after the log interceptor in the order passed; an empty array
        // adds none.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // The server setting is the last interceptor, so it sees the request as sent.
        return ServerSetting.redirect(builder).build();
    }
}
