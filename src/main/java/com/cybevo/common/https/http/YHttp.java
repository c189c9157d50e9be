/*
 * Builds the one Retrofit API client for the app server and exposes form POST, GET and image
 * upload, each as an Observable of the raw body. initYHttp should run first so the client gets a
 * disk cache under the app's cache folder. getInstance builds a client on demand, and one built
 * before init has no cache. Requests pass through logging, the token header, the 401 check and the
 * ServerSetting redirect, in that order.
 */
package com.cybevo.common.https.http;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.api.ApiService;
import com.cybevo.common.https.tools.AppendHeadParamInterceptor;
import com.cybevo.common.https.tools.HttpCacheInterceptor;
import com.cybevo.common.https.tools.ResponseLogInterceptor;
import com.cybevo.common.https.tools.ServerSetting;
import com.cybevo.common.https.tools.TokenInterceptor;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

/**
 * Requests to the app server (paths relative to Constant.URL_HOME, or full addresses); the answers
 * come back as raw bodies for the callers to parse.
 */
public class YHttp {
    /**
     * Set only by initYHttp. While it is null, the constructor skips the cache.
     */
    private static Context appContext;
    private static volatile YHttp mInstance;
    private final ApiService apiService;

    /**
     * Called once from the Application; the shared client keeps its cache under the app's cache
     * folder.
     */
    public static void initYHttp(Context context) {
        appContext = context.getApplicationContext();
        // This replaces any instance already made, so a client that getInstance built earlier
        // without a cache is dropped here.
        mInstance = new Builder().build();
    }

    /**
     * Double-checked locking builds at most one instance, and the volatile field makes it fully
     * visible to other threads.
     */
    public static YHttp getInstance() {
        if (mInstance == null) {
            synchronized (YHttp.class) {
                if (mInstance == null) {
                    mInstance = new Builder().build();
                }
            }
        }
        return mInstance;
    }

    private YHttp(Builder builder) {
        // Application interceptors run in the order they are added. Logging comes first, so it
        // logs the URL before the redirect. The token header comes next, then the 401 check. The
        // cache interceptor is a network one, so it rewrites headers only on answers from the
        // network. With retries off, a failed connection reaches onError as error 1001.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(builder.readTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(builder.connectTimeOut, TimeUnit.MILLISECONDS)
                .addInterceptor(new ResponseLogInterceptor())
                .addInterceptor(new AppendHeadParamInterceptor())
                .addInterceptor(new TokenInterceptor())
                .retryOnConnectionFailure(false)
                .addNetworkInterceptor(new HttpCacheInterceptor());
        if (appContext != null) {
            // The cache lives in a subfolder of the app cache dir, and the second Cache argument
            // is its size limit in bytes.
            clientBuilder.cache(new Cache(new File(appContext.getCacheDir(), Constant.HTTP_CACHE_PATH), Constant.HTTP_CACHE_TIME));
        }
        // The server setting is the last interceptor, so it sees the request as sent.
        Retrofit retrofit = new Retrofit.Builder()
                .client(ServerSetting.redirect(clientBuilder).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Constant.URL_HOME)
                .build();
        // The API proxy's observables are cold, so nothing is sent until a caller subscribes.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Form POST of params to url.
     */
    public Observable<ResponseBody> requestPostRx(String url, Map<String, ?> params) {
        // Copying params into a new map means later changes to the caller's map can't alter the
        // request.
        return apiService.postRx(url, new HashMap<String, Object>(params));
    }

    public Observable<ResponseBody> requestGetRx(String url) {
        return apiService.getRx(url);
    }

    /**
     * Multipart POST of one image file (part "file").
     */
    public Observable<ResponseBody> uploadImage(String url, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return apiService.uploadImage(url, part);
    }

    public static class Builder {
        /**
         * Both defaults come from Constant and are used as milliseconds by the constructor.
         */
        private long readTimeOut = Constant.HTTP_READ_TIME_OUT;
        private long connectTimeOut = Constant.HTTP_CONNECT_TIME_OUT;

        /**
         * Timeouts in milliseconds.
         */
        public Builder setReadAndConnectTimeOut(long readTimeOut, long connectTimeOut) {
            this.readTimeOut = readTimeOut;
            this.connectTimeOut = connectTimeOut;
            return this;
        }

        public YHttp build() {
            return new YHttp(this);
        }
    }
}
