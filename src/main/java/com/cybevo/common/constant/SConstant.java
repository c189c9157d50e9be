/*
 * Wraps the shared-preference reads and writes for the session values in static methods, each
 * using the application context from Utils.
 */
package com.cybevo.common.constant;

import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;

/**
 * The logged-in session (token, user id, login name), kept in the app's shared preferences so it
 * survives a restart; logging out clears it with the rest of the store, all but the login name,
 * which the login screen shows again.
 */
public class SConstant {
    private static final String TOKEN = "token";
    private static final String USER_ID = "userId";
    /**
     * Public, unlike the other keys, so other code can name this entry directly.
     */
    public static final String USER_NAME = "userName";

    public static void putToken(String token) {
        SPUtils.putString(Utils.getContext(), TOKEN, token);
    }

    public static String getToken() {
        // Returns an empty string, not null, when no token was stored, so callers must test for
        // emptiness rather than null.
        return SPUtils.getString(Utils.getContext(), TOKEN, "");
    }

    public static void putUserId(String userId) {
        SPUtils.putString(Utils.getContext(), USER_ID, userId);
    }

    public static void putUserName(String userName) {
        SPUtils.putString(Utils.getContext(), USER_NAME, userName);
    }

    public static String getUserName() {
        return SPUtils.getString(Utils.getContext(), USER_NAME, "");
    }
}
