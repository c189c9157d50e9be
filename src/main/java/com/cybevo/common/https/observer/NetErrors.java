/*
 * Maps a request failure to a small set of local codes and each code to a text from the app's
 * resources, so every observer reports failures the same way.
 */
package com.cybevo.common.https.observer;

import com.google.gson.JsonParseException;
import com.cybevo.common.R;
import com.cybevo.common.utils.common.Utils;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * The local codes the observers give onDefeated for a failed request, with their messages.
 */
public final class NetErrors {

    private NetErrors() {
    }

    /**
     * 1003 for an HTTP error answer (an instance of one of httpErrors), 1001 no connection, 1002
     * timeout, 1004 an unreadable answer (JSON, or an instance of parseError), 1000 anything else.
     */
    public static int code(Throwable e, Class<?> parseError, Class<?>... httpErrors) {
        // The HTTP error classes are checked first, so an HTTP error answer counts as 1003 even if
        // it also matches a later type.
        for (Class<?> httpError : httpErrors) {
            if (httpError.isInstance(e)) {
                return 1003;
            }
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // For example, a failed DNS lookup (UnknownHostException) gives 1001.
            return 1001;
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException is an InterruptedIOException, so read and connect timeouts
            // both land on 1002.
            return 1002;
        } else if (e instanceof JsonParseException || e instanceof JSONException || parseError.isInstance(e)) {
            // parseError must be non-null, because isInstance is called on it whenever the earlier
            // checks miss.
            return 1004;
        }
        return 1000;
    }

    /** The message shown for a code of code(). */
    public static String message(int code) {
        // Any code not listed here, including a server's own errcode, gets the generic
        // unknown-error text.
        switch (code) {
            case 1001:
                return Utils.getString(R.string.net_connect_error);
            case 1002:
                return Utils.getString(R.string.net_connect_timeOut);
            case 1003:
                return Utils.getString(R.string.net_bad_netWork);
            case 1004:
                return Utils.getString(R.string.net_parse_error);
            default:
                return Utils.getString(R.string.net_unKnown_error);
        }
    }
}
