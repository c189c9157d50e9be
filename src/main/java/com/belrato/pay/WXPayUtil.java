/*
 * Collects the string helpers of the pay flow: random nonces, HMAC-SHA256 hex, k=v signing
 * strings, URL coding and pay-code type detection. All methods are static and share only the
 * SecureRandom. Failures in hashing and URL coding return an empty string and an unknown pay code
 * returns null, so callers check results instead of catching exceptions.
 */
package com.belrato.pay;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 支付工具类
 */
public class WXPayUtil {

    /**
     * 62 symbols: the digits, then the uppercase and lowercase letters.
     */
    private static final String SYMBOLS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * One shared instance, created when the class loads, serves every call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The shop public key (pubRSA of the login keys) comes framed by these markers.
     */
    public static final String startJson = "-----BEGIN PUBLIC KEY-----";
    /**
     * These are the PEM markers; the text between them is the Base64 key, which Base64.decode
     * reads even with line breaks.
     */
    public static final String endJson = "-----END PUBLIC KEY-----";

    /**
     * 随机字符串 of the given length (letters and digits), used as nonce and key salt.
     */
    public static String generateString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each position is drawn from the 62 symbols with equal chance, so length 8 makes
            // eight independent draws.
            builder.append(SYMBOLS.charAt(RANDOM.nextInt(SYMBOLS.length())));
        }
        return builder.toString();
    }

    /**
     * HMAC-SHA256 of the message as lowercase hex, or "" when it cannot be computed.
     */
    public static String sha256_HMAC(String message, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key is the secret's UTF-8 bytes; a null secret or message throws inside the try
            // and so returns "".
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
            // HmacSHA256 always yields 32 bytes, which byte2hex turns into text.
            return LoginRsaAndAES.byte2hex(mac.doFinal(message.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sorted entries joined as k=v&k=v; entries with an empty value are left out.
     */
    public static String getStringBuffer(List<Map.Entry<String, String>> list) {
        StringBuilder builder = new StringBuilder();
        // Entries are joined in list order, so the same pairs in a different order give a
        // different string.
        for (Map.Entry<String, String> entry : list) {
            appendPair(builder, entry.getKey(), entry.getValue());
        }
        return builder.toString();
    }

    public static String getStringBufferObject(List<Map.Entry<String, Object>> list) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : list) {
            // Other values use toString, so 5 becomes "5", and a null value is dropped just like
            // an empty one.
            appendPair(builder, entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return builder.toString();
    }

    private static void appendPair(StringBuilder builder, String key, String value) {
        // Example: a=1, b="" and c=2 give "a=1&c=2".
        if (value == null || value.isEmpty()) {
            return;
        }
        // The '&' goes before every pair except the first, so the result has no leading or
        // trailing separator.
        if (builder.length() > 0) {
            builder.append('&');
        }
        builder.append(key).append('=').append(value);
    }

    public static String toURLEncoded(String value) {
        if (value == null) {
            return "";
        }
        try {
            // This is form encoding: a space becomes '+' and '*' is left as is, so the result is
            // not strict percent-encoding.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String toURLDecode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // A '+' decodes to a space, as form encoding has it.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Whether the customer's code is a WeChat pay code (18 digits starting 10-15) or an Alipay
     * pay code (16-24 digits starting 25-30).
     */
    public static boolean JumpZFBAndWx(String authCode) {
        return JumpPayType(authCode) != null;
    }

    /**
     * "WX" or "ALI" for a pay code, null for any other code.
     */
    public static String JumpPayType(String authCode) {
        // Non-digit, empty and one-digit codes stop here, before parseInt could fail on them.
        if (authCode == null || !authCode.matches("\\d+") || authCode.length() < 2) {
            return null;
        }
        // The first two digits read as a number, so a code starting with "13" gives 13.
        int prefix = Integer.parseInt(authCode.substring(0, 2));
        // Example: 18 digits starting with 13 give WX, while the same 18 digits starting with 28
        // fail this test and give ALI below.
        if (authCode.length() == 18 && prefix >= 10 && prefix <= 15) {
            return "WX";
        }
        // A 16-digit code starting with 25 gives ALI; codes of 15 or 25 digits with the same start
        // give null.
        if (authCode.length() >= 16 && authCode.length() <= 24 && prefix >= 25 && prefix <= 30) {
            return "ALI";
        }
        return null;
    }
}
