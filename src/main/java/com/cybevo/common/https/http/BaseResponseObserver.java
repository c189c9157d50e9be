/*
 * Sorts each parsed reply into success or failure. A missing item becomes parse error 1004,
 * errcode 10000 goes to onSuccess, and any other errcode goes to onDefeated. Transport errors come
 * from the inherited onError.
 */
package com.cybevo.common.https.http;

import com.cybevo.common.https.observer.NetErrors;
import com.cybevo.common.https.observer.NewBasicObserver;

/**
 * Observer of BaseResponse answers: errcode 10000 goes to onSuccess, any other code to onDefeated
 * with the server's errmsg; errors become onDefeated with the local codes 1000-1004.
 */
public abstract class BaseResponseObserver<T extends BaseResponse> extends NewBasicObserver<T> {

    @Override
    public void onNext(T t) {
        if (t == null) {
            // A null item gets the parse-error code and message, the same as an unreadable body.
            onDefeated(NetErrors.message(1004), 1004);
        } else if (10000 == t.getErrcode()) {
            onSuccess(t);
        } else {
            // The server's own code and text pass through unchanged, so onDefeated receives server
            // codes and the local codes 1000-1004 through one method.
            onDefeated(t.getErrmsg(), t.getErrcode());
        }
    }

    /**
     * 成功 (errcode 10000)
     */
    protected abstract void onSuccess(T response);
}
