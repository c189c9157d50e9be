/*
 * Stand-in for JPush 4.x (cn.jpush.android.api.JPushInterface). Plain: there is no push service
 * here, so nothing is registered, received or sent (aliases included); the only state kept is
 * the one the app reads back, whether push is stopped, in memory for this process.
 */
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private static boolean stopped;

    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
    }

    /**
     * JPush later reports the alias result to the app's receiver; here nothing is ever reported.
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }
}
