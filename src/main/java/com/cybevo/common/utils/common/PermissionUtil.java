/*
 * Forwards to Utils.openSettingPage with the given activity.
 */
package com.cybevo.common.utils.common;

import android.app.Activity;

/**
 * 跳转到本应用的权限设置页
 */
public class PermissionUtil {

    public static void gotoPermission(Activity activity) {
        Utils.openSettingPage(activity);
    }
}
