/*
 * Stand-in for the ZXID device-id SDK's com.zx.zxid.ZxidCache, written from ZxidFetchTask's calls:
 * the in-memory cache of the ID record (JSON text), the application context and the ID source.
 */
package com.zx.zxid;

import android.content.Context;

public final class ZxidCache {

    public static String cachedId;
    public static Context appContext;
    private static IdStore.IdSource idSource;

    private ZxidCache() {
    }

    public static void setIdSource(IdStore.IdSource source) {
        idSource = source;
    }
}
