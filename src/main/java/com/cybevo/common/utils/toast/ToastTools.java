/*
 * Thin wrappers over ToastUtils that drop empty messages and allow a fallback text.
 */
package com.cybevo.common.utils.toast;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * 吐司 (over ToastUtils, initialised in BasicApplication)
 */
public class ToastTools {

    public static void showToast(String msg) {
        // Null and empty messages are ignored silently, so no blank toast appears.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.show(msg);
    }

    public static void showToast(int resId) {
        ToastUtils.show(resId);
    }

    /**
     * Shows msg, or fallback when msg is empty.
     */
    public static void showToast(String msg, String fallback) {
        // When both msg and fallback are empty, nothing is shown, because the single-argument
        // overload filters it.
        showToast(TextUtils.isEmpty(msg) ? fallback : msg);
    }
}
