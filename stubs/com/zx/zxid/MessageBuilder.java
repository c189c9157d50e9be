/*
 * Stand-in for the ZXID device-id SDK's com.zx.zxid.MessageBuilder, written from ZxidFetchTask's
 * call: create(text) gives the log message, the text itself.
 */
package com.zx.zxid;

public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static String create(String text) {
        return text;
    }
}
