/*
 * Wraps an RxJava request of any result type, showing a loading dialog while it runs and turning
 * each outcome into either onSuccess or onDefeated. Unlike the result-code variant, any non-null
 * item counts as success, and there is no server code check. Errors go through the same
 * exception-to-reason mapping, yielding a localized message and a code from 1000 to 1004. The
 * dialog field is shared by every path, and each path closes it before the subclass callback runs.
 */
package com.cybevo.common.https.observer;

import android.net.ParseException;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonParseException;
import com.cybevo.common.R;
import com.cybevo.common.base.dialog.BaseDialog;
import com.cybevo.common.ui.dialog.CustomLoading;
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
 * T is unbounded, so success is judged only by whether an item arrived, not by its content.
 */
public abstract class BasicObserver<T> implements Observer<T> {
    /** 加载对话框     */
    private BaseDialog loadDialog;

    /**
     * 构造函数
     *
     * @param fragmentManager fragment
     * @param loadMsg         加载对话框信息
     * @param isShowDialog    是否显示加载对话框
     */
    protected BasicObserver(FragmentManager fragmentManager, String loadMsg, boolean isShowDialog) {
        // With a null manager or the flag off, no dialog is created and the later close calls do
        // nothing.
        if (fragmentManager != null && isShowDialog) {
            showLoadDialog(fragmentManager, loadMsg);
        }
    }

    /**
     * The Disposable is dropped, so cancelling the request has to be done elsewhere.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * 订阅成功
     *
     * @param t 订阅内容
     */
    @Override
    public void onNext(T t) {
        // A null item is reported as a parse failure with code "1004", the same message and code
        // that onException gives for PARSE_ERROR.
        if (t != null) {
            closeLoadDialog();
            onSuccess(t);
        } else {
            closeLoadDialog();
            onDefeated(Utils.getString(R.string.net_parse_error), "1004");
        }

    }

    /**
     * 请求过程中发生错误
     *
     * @param e 错误信息
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.d("网络错误" + e.getMessage());
        // The first matching type wins; for example, an UnknownHostException maps to CONNECT_ERROR
        // and ends as onDefeated with code "1001".
        if (e instanceof HttpException) {
            // HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // 连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            // 连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof
                ParseException) {
            // 解析错误
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            //未知错误
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    /**
     * 网络错误
     *
     * @param reason 异常枚举状态
     */
    private void onException(ExceptionReason reason) {
        closeLoadDialog();
        LogUtils.d("网络错误" + reason.toString());
        // UNKNOWN_ERROR and default share a branch, so any reason added later without its own case
        // reports code "1000".
        switch (reason) {
            case PARSE_ERROR:
                onDefeated(Utils.getString(R.string.net_parse_error), "1004");
                break;
            case BAD_NETWORK:
                onDefeated(Utils.getString(R.string.net_bad_netWork), "1003");
                break;
            case CONNECT_ERROR:
                onDefeated(Utils.getString(R.string.net_connect_error), "1001");
                break;
            case CONNECT_TIMEOUT:
                onDefeated(Utils.getString(R.string.net_connect_timeOut), "1002");
                break;
            case UNKNOWN_ERROR:
            default:
                onDefeated(Utils.getString(R.string.net_unKnown_error), "1000");
                break;
        }
    }

    /**
     * 请求完成
     */
    @Override
    public void onComplete() {
        // This runs after onNext has already closed the dialog, so the same dialog may be
        // dismissed twice.
        closeLoadDialog();
    }

    /**
     * 显示弹出框
     */
    private void showLoadDialog(FragmentManager fragmentManager, String loadMsg) {
        // A null loadMsg is not replaced by the default text; only "" is.
        loadDialog = CustomLoading
                .newInstance("".equals(loadMsg) ? Utils.getString(R.string.loading) : loadMsg)
                .showDialog(fragmentManager);
    }

    /**
     * 关闭弹框
     */
    private void closeLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismissDialog();
        }
    }

    /**
     * 成功后的回调方法
     *
     * @param model 响应数据
     */
    protected abstract void onSuccess(T model);

    /**
     * 失败或错误方法
     * 主动调用，更加灵活
     *
     * @param code 错误码
     * @param msg  知错误信息
     */
    public void onDefeated(String msg, String code) {

    }

    /**
     * 网络错误原因
     */
    public enum ExceptionReason {
        /** 解析数据失败    */
        PARSE_ERROR,
        /** 网络问题      */
        BAD_NETWORK,
        /** 连接错误      */
        CONNECT_ERROR,
        /** 连接超时      */
        CONNECT_TIMEOUT,
        /** 未知错误      */
        UNKNOWN_ERROR,
    }
}
