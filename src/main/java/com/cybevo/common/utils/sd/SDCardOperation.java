/*
 * Returns a directory path under the app's own external files area, falling back to internal files
 * storage, and creates the directory when it is missing.
 */
package com.cybevo.common.utils.sd;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 外部存储目录
 */
public class SDCardOperation {

    /**
     * Creates dirName in the app's external storage (internal files when there is none) and
     * returns its path.
     */
    public static String ExistSDCardMkdirs(Context context, String dirName) {
        // External storage is used only when mounted. Even then getExternalFilesDir can return
        // null, which also leads to the internal fallback.
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The path is returned even if creating the directory did not succeed.
        return dir.getAbsolutePath();
    }
}
