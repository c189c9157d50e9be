/*
 * Narrows BasicObserver to BaseResponse answers and keeps its dialog and error handling. Only
 * onNext differs: it uses errcode to choose between the two callbacks.
 */
package com.belrato.http.base;

import android.content.Context;

import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.BaseResponse;

/**
 * 返回值默认数据观察者: errcode 10000 is success, any other code goes to onDefeated with the
 * server's errmsg.
 */
public abstract class DefaultBaseObserver<T extends BaseResponse> extends BasicObserver<T> {

    public DefaultBaseObserver() {
        super();
    }

    public DefaultBaseObserver(Context context, boolean isShowDialog) {
        super(context, isShowDialog);
    }

    public DefaultBaseObserver(Context context, boolean isShowDialog, String loadMsg) {
        super(context, isShowDialog, loadMsg);
    }

    @Override
    public void onNext(T t) {
        closeLoadDialog();
        // For example, errcode 10000 calls onSuccess, while errcode 0 or any other value sends
        // errmsg and that code to onDefeated.
        if (Constant.NET_DATA_SUCCESS == t.getErrcode()) {
            onSuccess(t);
        } else {
            onDefeated(t.getErrmsg(), t.getErrcode());
        }
    }
}
