/*
 * Stand-in for the ZXID device-id SDK's com.zx.zxid.ErrorLogger, written from ZxidFetchTask's
 * call: log(error, message) writes the message and the error to the Android error log.
 */
package com.zx.zxid;

import android.util.Log;

public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable error, String message) {
        Log.e("ZXID", message, error);
    }
}
