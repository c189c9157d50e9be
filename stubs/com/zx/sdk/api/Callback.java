/*
 * Stand-in for the ZXID device-id SDK's com.zx.sdk.api.Callback: the result of one ID lookup.
 */
package com.zx.sdk.api;

public interface Callback {

    void onSuccess(String zxid);

    void onFailed(int code, String message);
}
