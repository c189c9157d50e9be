/*
 * Stand-in for MobSDK (com.mob.MobSDK). Plain: there is no Mob service here; init does nothing.
 */
package com.mob;

import android.content.Context;

public final class MobSDK {

    private MobSDK() {
    }

    /**
     * Empty in this stub, while the SDK's init sets up its services for the app.
     */
    public static void init(Context context) {
    }
}
