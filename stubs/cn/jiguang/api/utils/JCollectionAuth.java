/*
 * Stand-in for JCore 3.x (cn.jiguang.api.utils.JCollectionAuth). Plain: no data is collected
 * here, so the consent flag changes nothing.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
    }
}
