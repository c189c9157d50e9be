/*
 * Adapts an RxJava observer to two callbacks, onSuccess and onDefeated, and owns an optional
 * loading dialog for the life of the request. The constructor opens the dialog, and onNext,
 * onError and onComplete each close it first, so the dialog is gone before either callback runs.
 * Subclasses such as DefaultBaseObserver replace onNext but keep that order by calling
 * closeLoadDialog.
 */
package com.belrato.http.base;

import android.content.Context;
import android.net.ParseException;

import androidx.fragment.app.FragmentActivity;

import com.belrato.R;
import com.cybevo.common.base.dialog.BaseDialog;
import com.cybevo.common.https.observer.NetErrors;
import com.cybevo.common.ui.dialog.CustomLoading;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * 网络请求观察者: any item counts as success (callers check errcode themselves); network errors
 * come to onDefeated with local codes 1000-1004. A loading dialog is shown while the request runs
 * when isShowDialog is true and the context is an activity.
 */
public abstract class BasicObserver<T> implements Observer<T> {

    /**
     * Null when no dialog was shown, and set back to null once the dialog is dismissed.
     */
    private BaseDialog loadDialog;

    public BasicObserver() {
        this(null, false, "");
    }

    public BasicObserver(Context context, boolean isShowDialog) {
        this(context, isShowDialog, "");
    }

    public BasicObserver(Context context, boolean isShowDialog, String loadMsg) {
        // A plain Context or a null one shows nothing, so the no-argument constructor never opens
        // a dialog.
        if (isShowDialog && context instanceof FragmentActivity) {
            // An empty loadMsg falls back to the loading string resource; any other text is shown
            // as given.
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
        // The dialog closes before onSuccess, so a callback that opens a new screen or request
        // does not leave this dialog on screen.
        closeLoadDialog();
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.d("网络错误" + e.getMessage());
        // Closed before onDefeated for the same reason, so an error callback can show its own
        // message.
        closeLoadDialog();
        int code = NetErrors.code(e, ParseException.class, HttpException.class);
        onDefeated(NetErrors.message(code), code);
    }

    @Override
    public void onComplete() {
        // This also covers a stream that completes without sending any item.
        closeLoadDialog();
    }

    /**
     * Clearing the field makes a second call do nothing, which matters because onNext and
     * onComplete both call this for one request.
     */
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
