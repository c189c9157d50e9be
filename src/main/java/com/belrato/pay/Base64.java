/*
 * Wraps java.util.Base64: encode gives one unbroken line, while decode uses the MIME decoder,
 * which also ignores any other characters outside the alphabet.
 */
package com.belrato.pay;

/**
 * Base64 text of key and cipher bytes (standard alphabet; decoding skips line breaks).
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
