/*
 * Base observer for requests that returns every item as-is. Failures are turned into a local code
 * and message by NetErrors and delivered to onDefeated. The subscription handle is not kept, so
 * the observer cannot cancel the request.
 */
package com.cybevo.common.https.observer;

import android.net.ParseException;

import com.cybevo.common.utils.common.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Observer of raw answers: every item goes to onNext as it is (callers check errcode themselves);
 * errors become onDefeated with the local codes 1000-1004.
 */
public abstract class NewBasicObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.d("网络错误" + e.getMessage());
        // Both Retrofit's and the older adapter's HttpException are passed, so an HTTP error from
        // either call adapter counts as 1003. For example, a 404 ends in onDefeated with the
        // bad-network text and code 1003.
        int code = NetErrors.code(e, ParseException.class, HttpException.class,
                com.jakewharton.retrofit2.adapter.rxjava2.HttpException.class);
        onDefeated(NetErrors.message(code), code);
    }

    @Override
    public void onComplete() {
    }

    /**
     * 失败或错误
     *
     * @param msg  错误信息
     * @param code 错误码
     */
    protected void onDefeated(String msg, int code) {
    }
}
