/*
 * Stand-in for the ZXID device-id SDK's com.zx.zxid.StringResolver, written from ZxidFetchTask's
 * call resolve("62"), whose result is the ID handed to the callback. Plain: there is no vendor
 * table here, so every key resolves to "" (the task then reports an empty ID).
 */
package com.zx.zxid;

public final class StringResolver {

    private StringResolver() {
    }

    public static String resolve(String key) {
        return "";
    }
}
