package com.cybevo.common.utils.common;

import android.text.TextUtils;

import java.math.RoundingMode;

/**
 * 字符串处理 (ERP numbers arrive as text and may be null)
 */
public class StringUtils {

    /**
     * Two-decimal text of a number ("3.456" gives "3.46"); null or non-numbers give "0.00".
     */
    public static String disposeDecimalsDouble(String value) {
        return Utils.saveString(value);
    }

    /**
     * Integer text of a number ("12.0" gives "12"); null or non-numbers give "0".
     */
    public static String disposeDecimalsInt(String value) {
        return Utils.toDecimal(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    public static String null2Length0(String value) {
        return value == null ? "" : value;
    }

    public static String getNullStrZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * Character code of the first character as text ("A" gives "65"); empty text gives "0".
     */
    public static String stringToAscii(String value) {
        if (TextUtils.isEmpty(value)) return "0";
        return String.valueOf((int) value.charAt(0));
    }

    /**
     * True when the text holds special characters (symbols such as &lt; &gt; &amp; or emoji) and
     * must be rejected.
     */
    public static boolean checkoutText(String value) {
        if (value == null) return false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isSurrogate(c) || "~`@#$%^&*<>|\\/{}[]=+'\"".indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }
}
