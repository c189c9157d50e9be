/*
 * Stand-in for the ZXID device-id SDK's com.zx.zxid.IdStore, written from ZxidFetchTask's calls
 * (IdStore.instance.store.source.generate(16)). Plain: there is no device-id service here, so the
 * source makes an empty ID record, "{}".
 */
package com.zx.zxid;

public class IdStore {

    public static final Holder instance = new Holder();

    public final IdSource source = new IdSource();

    public static final class Holder {
        public final IdStore store = new IdStore();
    }

    public static final class IdSource {
        public String generate(int length) {
            return "{}";
        }
    }
}
