/*
 * Writes debug and error lines to Logcat under a fixed tag unless a tag is given; String.valueOf
 * turns a null message into the text null.
 */
package com.cybevo.common.utils.common;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "JDS";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
