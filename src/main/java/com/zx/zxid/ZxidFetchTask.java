/*
 * Fetches an id in the background and reports it to a Callback. If the shared static ZxidCache
 * holds no JSON, or only "{}", it builds and caches JSON from the IdStore source. When that JSON's
 * openid is "OPENID_CLOSED", the task fails with code 10001; otherwise it resolves a value and
 * reports success. Any throwable ends in onFailed with code 10000 and is logged.
 */
package com.zx.zxid;

import android.content.Context;
import android.text.TextUtils;

import com.zx.sdk.api.Callback;

import org.json.JSONObject;

/**
 * Looks up the ZXID and reports the result to the callback.
 */
public class ZxidFetchTask implements Runnable {
    public final Context context;
    public final Callback callback;

    public ZxidFetchTask(ZxidHelper helper, Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String idCacheJson = ZxidCache.cachedId;

            // Later tasks reuse the cached JSON, and ZxidCache.appContext is set only on the run
            // that fills it.
            if (TextUtils.isEmpty(idCacheJson) || "{}".equals(idCacheJson)) {
                ZxidCache.appContext = context.getApplicationContext();
                IdStore idStore = IdStore.instance.store;
                ZxidCache.setIdSource(idStore.source);
                idCacheJson = idStore.source.generate(16);
                ZxidCache.cachedId = idCacheJson;
            }
            boolean idOpenSourceClosed = false;
            // JSON that fails to parse counts as not closed, so the success path is taken.
            try {

                JSONObject json = new JSONObject(idCacheJson);
                String openid = json.optString("openid");
                idOpenSourceClosed = "OPENID_CLOSED".equals(openid);
            } catch (Throwable ignore) {
                // ignored
            }
            if (idOpenSourceClosed) {
                callback.onFailed(10001, "未开通");
            } else {
                String zxid = StringResolver.resolve("62");
                // Null or empty results are reported as an empty string, never as null.
                callback.onSuccess(TextUtils.isEmpty(zxid) ? "" : zxid);
            }
        } catch (Throwable e) {
            // 业务失败
            if (callback != null) {
                // onFailed is skipped when no callback was given, but the error is still logged.
                callback.onFailed(10000, e.getMessage());
            }
            ErrorLogger.log(e, MessageBuilder.create("ZXManager.getZXID(zxidListener) failed: "));
        }
    }

}
