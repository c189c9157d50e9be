/*
 * Base RxJava observer that turns a failed request into a single onDefeated(message, code)
 * callback. onError sorts the throwable by type into an ExceptionReason, and onException maps that
 * reason to a localized message and a four-digit code. A ResultException skips this mapping and
 * passes its own message and code through. onNext, onSubscribe, onComplete and onDefeated are
 * empty here, so subclasses override only what they need.
 */
package com.cybevo.ai.https.base;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.cybevo.ai.https.tool.ResultException;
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

public abstract class AIBasicObserver<T> implements Observer<T> {
    private static final String TAG = "AIBasicObserver";


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
    }

    /**
     * Checks run in order and the first match wins: HttpException; then ConnectException or
     * UnknownHostException; then any InterruptedIOException, such as a socket timeout; then the
     * Gson, org.json and android.net parse exceptions; then ResultException. Anything else becomes
     * UNKNOWN_ERROR with code 1000.
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.d("错误信息" + e.getMessage());
        if (e instanceof HttpException) {     //   HTTP错误 1113
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误 1111
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //  连接超时 1112
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误  1114
            onException(ExceptionReason.PARSE_ERROR);
        } else if (e instanceof ResultException) {  //  人为数据 错误
            onDefeated(e.getMessage(), ((ResultException) e).getErrorCode());
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }

    }

    @Override
    public void onComplete() {

    }

    /**
     * Message strings come from the common module's R resources; the codes 1111 to 1114 and 1000
     * differ from those AiDefaultBaseObserver sends for the same reasons.
     */
    private void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                onDefeated(Utils.getString(R.string.net_connect_error), "1111");
                break;
            case CONNECT_TIMEOUT:
                onDefeated(Utils.getString(R.string.net_connect_timeOut), "1112");
                break;
            case BAD_NETWORK:
                onDefeated(Utils.getString(R.string.net_bad_netWork), "1113");
                break;
            case PARSE_ERROR:
                onDefeated(Utils.getString(R.string.net_parse_error), "1114");
                break;
            case UNKNOWN_ERROR:
            default:
                onDefeated(Utils.getString(R.string.net_unKnown_error), "1000");
                break;
        }
    }

    /**
     * 失败
     *
     * @param msg
     */
    public void onDefeated(String msg, String code) {

    }


    public enum ExceptionReason {

        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

}
