package com.belrato.erp.http.manager;

import com.belrato.erp.http.api.ErpApi;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.tools.HttpCacheInterceptor;
import com.cybevo.common.https.tools.ResponseLogInterceptor;
import com.cybevo.common.https.tools.ServerSetting;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ERP 请求管理类: Retrofit service of the ERP server (ErpApi paths are relative). The base address
 * is the one saved on the login screen (SP ERP_HOME_URL), else Constant.URL_ERP.
 */
public class ErpWorkManager {

    private static ErpApi sErpApi;

    public static synchronized ErpApi createService() {
        if (sErpApi == null) {
            sErpApi = createRetrofit().create(ErpApi.class);
        }
        return sErpApi;
    }

    private static Retrofit createRetrofit() {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        return new Retrofit.Builder()
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(SPUtils.getString(Utils.getContext(), "ERP_HOME_URL", Constant.URL_ERP))
                .build();
    }

    private static OkHttpClient getOkHttpClient() {
        File file = new File(Utils.getContext().getCacheDir(), "ErpCache");
        Cache cache = new Cache(file, 1024 * 1024 * 100);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor(new ResponseLogInterceptor())//打印log日志
                .retryOnConnectionFailure(false)//链接失败，不重连
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache);
        // The server setting is the last interceptor, so it sees the request as sent.
        return ServerSetting.redirect(builder).build();
    }
}
