/*
 * Clears this app's posted notifications, checks whether notifications are blocked for the app or
 * for one channel, and opens the matching system settings page. The channel checks run only on API
 * 26 and later, where channels exist.
 */
package com.cybevo.common.utils.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知
 */
public class NotificationUtils {

    public static void clearAllNotification(Context context) {
        // Cancels only this app's notifications; the id overload below cancels a single one posted
        // without a tag.
        NotificationManagerCompat.from(context).cancelAll();
    }

    public static void clearNotification(Context context, int notifyId) {
        NotificationManagerCompat.from(context).cancel(notifyId);
    }

    /**
     * True when the user has to be asked to turn notifications on: the app's notifications, or
     * the given channel, are switched off.
     */
    public static boolean judgeInform(Context context, String channelId) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return true;
        }
        // On API 26 and later a channel that does not exist counts as enabled, so only a channel
        // set to IMPORTANCE_NONE returns true; below API 26 only the app-wide switch counts.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = manager == null ? null : manager.getNotificationChannel(channelId);
            return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
        }
        return false;
    }

    /**
     * Opens the notification settings of the channel (or of the app).
     */
    public static void jumpInformStting(Context context, String channelId) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel page opens only when the channel exists and app notifications are on;
            // otherwise the app's notification page opens.
            boolean hasChannel = manager != null && manager.getNotificationChannel(channelId) != null
                    && NotificationManagerCompat.from(context).areNotificationsEnabled();
            intent = new Intent(hasChannel ? Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                    : Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            if (hasChannel) intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        } else {
            // ACTION_APP_NOTIFICATION_SETTINGS needs API 26, so older systems get the app details
            // page for this package.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a context that is not an activity start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
