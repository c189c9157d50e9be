/*
 * Stand-in for Getui 3.x (com.igexin.sdk.PushManager). Plain: there is no push service here, so
 * nothing is registered; bindAlias/unBindAlias send nothing and answer false (not bound), and say
 * so to the debug logger when one is set.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private IUserLoggerInterface logger;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /**
     * In this stub nothing is sent and the answer is always false; the SDK reports the binding
     * result later, asynchronously.
     */
    public boolean bindAlias(Context context, String alias) {
        log("no push service: alias " + alias + " not bound");
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        log("no push service: alias " + alias + " not unbound");
        return false;
    }

    private void log(String message) {
        IUserLoggerInterface l = logger;
        if (l != null) l.log(message);
    }
}
