/*
 * Stand-in for ToastUtils (com.hjq.toast, <= 11.x): init(Application) keeps the application;
 * show(text) / show(string id) shows a real short android.widget.Toast, from any thread (it is
 * posted to the main thread). Showing before init is an error, as the app always inits first.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        if (application == null) throw new IllegalStateException("ToastUtils.init(Application) was not called");
        // This stub always shows a plain system Toast of short length, without the library's own
        // toast style or display strategy.
        Runnable show = () -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }

    public static void show(int id) {
        if (application == null) throw new IllegalStateException("ToastUtils.init(Application) was not called");
        show(application.getText(id));
    }
}
