package com.belrato.http.base;

import android.content.Context;
import android.net.ParseException;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParseException;
import com.belrato.R;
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
 * 网络请求观察者: any item counts as success (callers check errcode themselves); network errors
 * come to onDefeated with local codes 1000-1004. A loading dialog is shown while the request runs
 * when isShowDialog is true and the context is an activity.
 */
public abstract class BasicObserver<T> implements Observer<T> {

    private BaseDialog loadDialog;

    public BasicObserver() {
        this(null, false, "");
    }

    public BasicObserver(Context context, boolean isShowDialog) {
        this(context, isShowDialog, "");
    }

    public BasicObserver(Context context, boolean isShowDialog, String loadMsg) {
        if (isShowDialog && context instanceof FragmentActivity) {
            loadDialog = CustomLoading
                    .newInstance("".equals(loadMsg) ? Utils.getString(R.string.loading) : loadMsg)
                    .showDialog(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        closeLoadDialog();
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.d("网络错误" + e.getMessage());
        closeLoadDialog();
        if (e instanceof HttpException) {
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
        closeLoadDialog();
    }

    protected void closeLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismissDialog();
            loadDialog = null;
        }
    }

    /**
     * 成功
     */
    protected abstract void onSuccess(T t);

    /**
     * 失败
     */
    protected abstract void onDefeated(String errorMsg, int code);
}
