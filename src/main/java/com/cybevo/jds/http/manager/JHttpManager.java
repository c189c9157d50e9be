/*
 * Builds one shared Retrofit implementation of JdsApi on the first request and returns that same
 * instance afterwards. createRetrofit wraps the OkHttpClient from getOkHttpClient with a Gson
 * converter and an RxJava2 call adapter.
 */
package com.cybevo.jds.http.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.cybevo.common.https.tools.AppendHeadParamInterceptor;
import com.cybevo.common.https.tools.BaseUrlInterceptor;
import com.cybevo.common.https.tools.HttpCacheInterceptor;
import com.cybevo.common.https.tools.ResponseLogInterceptor;
import com.cybevo.common.https.tools.ServerSetting;

import com.cybevo.common.https.tools.TokenInterceptor;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.jds.http.JdsApi;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @ClassName JHttpManager
 * @Description 请求管理类.
 */
public class JHttpManager {

    /**
     * Created lazily and only touched inside the synchronized createService, so two threads cannot
     * build separate clients.
     */
    private static JdsApi sTackOutBaseApi;

    public static synchronized JdsApi createService() {
        if (sTackOutBaseApi == null) {
            sTackOutBaseApi = createRetrofit().create(JdsApi.class);
        }
        return sTackOutBaseApi;
    }


    private static Retrofit createRetrofit() {
        OkHttpClient okHttpClient = getOkHttpClient();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        return new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("https://open.app.api.example:449/")
                .build();

    }


    private static OkHttpClient getOkHttpClient() {
        // Utils.getContext() is dereferenced here, so it must return a context by the first
        // createService call.
        File file = new File(Utils.getContext().getCacheDir(), "JLFacePay");
        // The disk cache is capped at 1024 * 1024 * 100 = 104,857,600 bytes, or 100 MiB.
        Cache cache = new Cache(file, 1024 * 1024 * 100);
        // Application interceptors run in the order they are added, so logging is outermost.
        // ServerSetting.redirect receives the builder with them attached, and the builder it
        // returns gets the remaining settings. HttpCacheInterceptor is a network interceptor, so
        // it runs between the cache and the network.
        return ServerSetting.redirect(new OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor(new ResponseLogInterceptor())//打印log日志
                .addInterceptor(new AppendHeadParamInterceptor())//公共参数
                .addInterceptor(new BaseUrlInterceptor())// 动态域名
                .addInterceptor(new TokenInterceptor()))//去除401
                .retryOnConnectionFailure(false)//链接失败，不重连
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache)
                .build();

    }
}
