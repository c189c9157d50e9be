/*
 * Turns RxJava stream failures into short toast messages. onError sorts the Throwable into an
 * ExceptionReason by its type, and onException shows the matching string resource. The subscribe,
 * next and complete callbacks do nothing, and no Disposable is kept.
 */
package com.belrato.ui.listener;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.belrato.R;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.toast.ToastTools;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class ObserverListener<T> implements Observer<T> {



    // 通过异常类型 来获取 对应提示信息
    public enum ExceptionReason{
        /**
         * UNKNOWN_ERROR covers every Throwable none of the earlier onError checks match.
         */
        PARSE_ERROR,
        BAD_NETWORK,
        CONNECT_ERROR,
        CONNECT_TIMEOUT,
        UNKNOWN_ERROR;
    }



    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    /**
     * Checks run top to bottom and the first match wins; a SocketTimeoutException is an
     * InterruptedIOException, so it maps to CONNECT_TIMEOUT and shows the net_connect_timeOut
     * text.
     */
    @Override
    public void onError(Throwable e) {

        if (e instanceof HttpException){             //   网络异常
            onException(ExceptionReason.BAD_NETWORK);
        }else if(e instanceof ConnectException
                || e instanceof UnknownHostException){   //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        }else if(e instanceof InterruptedIOException){   //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        }else if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException){      //  解析错误
            onException(ExceptionReason.PARSE_ERROR);
        }else{
            onException(ExceptionReason.UNKNOWN_ERROR);
        }

    }

    @Override
    public void onComplete() {

    }



    private void onException(ExceptionReason reason){
        // The default branch shares the unknown-error toast, so a reason added to the enum without
        // its own case still shows a message.
        switch (reason){
            case CONNECT_ERROR:
                ToastTools.showToast(Utils.getString(R.string.net_connect_error));
                break;
            case CONNECT_TIMEOUT:
                ToastTools.showToast(Utils.getString(R.string.net_connect_timeOut));
                break;
            case BAD_NETWORK:
                ToastTools.showToast(Utils.getString(R.string.net_bad_netWork));
                break;
            case PARSE_ERROR:
                ToastTools.showToast(Utils.getString(R.string.net_parse_error));
                break;
            case UNKNOWN_ERROR:
            default:
                ToastTools.showToast(Utils.getString(R.string.net_unKnown_error));
                break;

        }
    }



}
