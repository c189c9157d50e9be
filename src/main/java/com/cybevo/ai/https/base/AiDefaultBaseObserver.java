/*
 * Base RxJava observer for AIResponse results that routes each call to either onSuccess or
 * onDefeated. onNext treats code "0000" as success and sends any other code, with the response
 * message, to onDefeated. onError sorts the throwable into an ExceptionReason, and onException
 * turns that into a localized message and a code from 1000 to 1004. A ResultException passes its
 * own message and code through instead. Subclasses must implement both onSuccess and onDefeated.
 */
package com.cybevo.ai.https.base;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.cybevo.ai.R;
import com.cybevo.ai.https.tool.ResultException;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * 返回值默认数据基类
 * <p>
 */
public abstract class AiDefaultBaseObserver<T extends AIResponse> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * equals is called on the "0000" literal, so a null code counts as a failure and goes to
     * onDefeated rather than throwing.
     */
    @Override
    public void onNext(T result) {
        // 成功
        if ("0000".equals(result.getCode())) {
            onSuccess(result);
        } else {
            onFail(result);
        }
    }

    private void onFail(T result) {
        onDefeated(result.getMsg(), result.getCode());
    }

    /**
     * Uses the same check order as AIBasicObserver, but with the Retrofit adapter's HttpException
     * and java.text.ParseException. The try block means an exception thrown by a subclass's
     * onDefeated is only printed, not rethrown into the stream.
     */
    @Override
    public void onError(Throwable e) {
        try {
            // String.valueOf turns a null message into the text "null", so the log line cannot
            // throw.
            String code = String.valueOf(e.getMessage());
            LogUtils.d("------异常错误" + code);
            if (e instanceof HttpException) {     //   HTTP错误
                onException(ExceptionReason.BAD_NETWORK, code);
            } else if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {   //   连接错误
                onException(ExceptionReason.CONNECT_ERROR, code);
            } else if (e instanceof InterruptedIOException) {   //  连接超时
                onException(ExceptionReason.CONNECT_TIMEOUT, code);
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {   //  解析错误
                onException(ExceptionReason.PARSE_ERROR, code);
            } else if (e instanceof ResultException) {  //  人为数据 错误
                onDefeated(e.getMessage(), ((ResultException) e).getErrorCode());
            } else {
                onException(ExceptionReason.UNKNOWN_ERROR, code);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * JSON_DATA shares the unknown branch, so it also yields code 1000; the strings come from this
     * module's R.
     */
    private void onException(ExceptionReason reason, String data) {
        switch (reason) {
            case CONNECT_ERROR:
                onDefeated(Utils.getString(R.string.net_connect_error), "1001");
                break;
            case CONNECT_TIMEOUT:
                onDefeated(Utils.getString(R.string.net_connect_timeOut), "1002");
                break;
            case BAD_NETWORK:
                onDefeated(Utils.getString(R.string.net_bad_netWork), "1003");
                break;
            case PARSE_ERROR:
                onDefeated(Utils.getString(R.string.net_parse_error), "1004");
                break;
            case UNKNOWN_ERROR:
            case JSON_DATA:
            default:
                onDefeated(Utils.getString(R.string.net_unKnown_error), "1000");
                break;
        }
    }

    /**
     * 成功
     *
     * @param t
     */
    protected abstract void onSuccess(T t);


    /**
     * 失败
     *
     * @param msg 消息内容
     */
    protected abstract void onDefeated(String msg, String code);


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
         * 数据异常
         */
        JSON_DATA,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }


}
