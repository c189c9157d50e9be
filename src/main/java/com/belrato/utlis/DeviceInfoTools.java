/*
 * Builds one semicolon-joined line, such as Android;manufacturer;model;release;appVersion, from
 * Build fields and the package's own versionName.
 */
package com.belrato.utlis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The "device_inf" value of gateway requests: platform, device maker and model, system version and
 * app version.
 */
public class DeviceInfoTools {

    public static String getDeviceInf(Context context) {
        // Stays empty when the package lookup fails, which leaves the last field blank after its
        // semicolon.
        String appVersion = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "Android;" + Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + appVersion;
    }
}
