/*
 * Gives a reusable transformer for compose() that subscribes the upstream on the io scheduler and
 * delivers its items on the Android main thread.
 */
package com.cybevo.common.utils.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换: work on io, results on the main thread
 */
public class RxJavaUtlis {

    public static <T> ObservableTransformer<T, T> setThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
