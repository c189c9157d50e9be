/*
 * Routes each ERP answer to one of two callbacks. onNext compares code with the success value and
 * casts the envelope to the caller's T; onError turns a thrown error into a local code and text
 * through NetErrors. Unlike BasicObserver it shows no dialog and keeps no state, so each callback
 * stands on its own.
 */
package com.belrato.erp.http.base;

import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.observer.NetErrors;
import com.cybevo.common.utils.common.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

/**
 * ERP 返回值观察者: code 0 (Constant.NET_ERP_SUCCESS) goes to onSuccess, any other code to
 * onDefeated with the server's message; network errors come to onDefeated with local codes 1000-1004.
 * It observes any ERP envelope (the row list type is erased at run time), so a caller's list type
 * (List or MutableList) need not be the one its ErpApi method declares.
 */
public abstract class ErpDefaultBaseObserver<T extends ErpResponse> implements Observer<ErpResponse<?>> {

    /**
     * The Disposable is not stored, so this observer cannot cancel its own request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(ErpResponse<?> result) {
        // A failed answer still arrives through onNext; only transport and parse errors reach
        // onError.
        if (result.getCode() == Constant.NET_ERP_SUCCESS) {
            onSuccess((T) result);
        } else {
            onDefeated(result.getMessage(), result.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.d("------异常错误" + e.getMessage());
        // NetErrors.code maps the error to one code, given the parse and HTTP exception classes of
        // this client, and NetErrors.message gives that code's text.
        int code = NetErrors.code(e, ParseException.class, HttpException.class);
        onDefeated(NetErrors.message(code), code);
    }

    @Override
    public void onComplete() {
    }

    /**
     * 成功
     */
    protected abstract void onSuccess(T t);

    /**
     * 失败
     *
     * @param errorMsg   消息内容
     * @param errorIndex 错误码
     */
    protected abstract void onDefeated(String errorMsg, int errorIndex);
}
