/*
 * Persists primitives, strings and Serializable objects in private SharedPreferences, by default
 * in one shared file, while booleans can also target another named file. Objects go through Java
 * serialization and Base64 text so they fit a string slot, and reads reverse the same path, giving
 * null on any failure. Lists are first copied into an ArrayList. Writes use apply, except clearSp,
 * which commits and keeps the saved user name.
 */
package com.cybevo.common.utils.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cybevo.common.constant.SConstant;
import com.cybevo.common.utils.common.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取; objects and lists must be Serializable (stored as Base64 text).
 */
public class SPUtils {

    private static final String FILE_NAME = "jds_share_data";

    /**
     * Every accessor resolves the store through the application context, so an Activity, Service
     * or any other Context reaches the same file.
     */
    private static SharedPreferences sp(Context context, String fileName) {
        return context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply makes the value visible to the next get at once and writes it to disk in the
        // background.
        sp(context, FILE_NAME).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context, FILE_NAME).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value, FILE_NAME);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue, FILE_NAME);
    }

    public static void putBoolean(Context context, String key, boolean value, String fileName) {
        sp(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue, String fileName) {
        return sp(context, fileName).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context, FILE_NAME).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context, FILE_NAME).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context, FILE_NAME).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context, FILE_NAME).getLong(key, defValue);
    }

    /**
     * Stores a Serializable object; null removes the key.
     */
    public static void putObject(Context context, String key, Object value) {
        // A later getObject then returns null, the same as for a key that was never set.
        if (value == null) {
            sp(context, FILE_NAME).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the stream's buffered data into bytes; reading toByteArray before
            // this could give an incomplete record.
            out.close();
            // NO_WRAP keeps the text free of line breaks and is matched by the same flag in
            // getObject.
            sp(context, FILE_NAME).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // A value that fails in writeObject, such as a non-Serializable object, is only
            // logged, and whatever was stored before under the key stays as it was.
            LogUtils.e("SPUtils.putObject " + key + ": " + e);
        }
    }

    /**
     * The object stored under key, or null.
     */
    public static Object getObject(Context context, String key) {
        String text = sp(context, FILE_NAME).getString(key, null);
        if (text == null) return null;
        // Malformed Base64, or a class that cannot be found or read, lands in the catch, so
        // callers get null instead of an exception; try-with-resources closes the stream either
        // way.
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtils.e("SPUtils.getObject " + key + ": " + e);
            return null;
        }
    }

    public static void putList(Context context, String key, List<?> list) {
        // Copying gives a Serializable container whatever List implementation is passed; the
        // elements themselves must still be Serializable.
        putObject(context, key, list == null ? null : new ArrayList<>(list));
    }

    /**
     * The list stored under key, or null.
     */
    public static List getList(Context context, String key) {
        Object value = getObject(context, key);
        // Anything under the key that is not a List, including a stored non-list object, gives
        // null.
        return value instanceof List ? (List) value : null;
    }

    /**
     * Clears the default store (files named in the 4-argument calls are kept), all but the last
     * login name, which the login screen shows again after signing out.
     */
    public static void clearSp(Context context) {
        // Read before the clear, which would drop it; a missing name becomes the empty string and
        // is written back as such.
        String userName = getString(context, SConstant.USER_NAME, "");
        // The editor applies clear before the puts whatever their call order, so the name
        // survives; commit writes synchronously before returning.
        sp(context, FILE_NAME).edit().clear().putString(SConstant.USER_NAME, userName).commit();
    }
}
