package com.cybevo.common.https.observer;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.cybevo.common.R;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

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
        if (e instanceof HttpException || e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            onDefeated(Utils.getString(R.string.net_bad_netWork), 1003);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onDefeated(Utils.getString(R.string.net_connect_error), 1001);
        } else if (e instanceof InterruptedIOException) {
            onDefeated(Utils.getString(R.string.net_connect_timeOut), 1002);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            onDefeated(Utils.getString(R.string.net_parse_error), 1004);
        } else {
            onDefeated(Utils.getString(R.string.net_unKnown_error), 1000);
        }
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
    public void onDefeated(String msg, int code) {
    }
}
