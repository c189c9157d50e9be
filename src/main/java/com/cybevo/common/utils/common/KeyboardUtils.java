/*
 * Hides or shows the soft keyboard for an activity. The hiding methods take the window token of
 * the currently focused view and do nothing when no view has focus. The other two set the window's
 * soft input mode. Arguments passed as Context are cast to Activity, so a context that is not an
 * activity throws ClassCastException.
 */
package com.cybevo.common.utils.common;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyboardUtils {


    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 普通程序页面关掉软键盘
     */
    public static void closeKeyboardCommAct(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Activity activity = (Activity) context;
        if (activity.getCurrentFocus() != null) {
            // Flag 2 equals HIDE_NOT_ALWAYS, so a keyboard opened with SHOW_FORCED stays visible.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        }

    }

    public static void closeWhenOncreate(Context context) {
        Activity activity = (Activity) context;
        // The mode takes effect when the window next gains focus, which is why this is meant for
        // onCreate.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    //在需要弹出系统键盘的界面设置setContentView(xxx)之后添加以下代码
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The field must be focusable and focused for the always-visible input mode to open the
        // keyboard on it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
