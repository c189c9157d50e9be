package com.cybevo.common.utils.common;

import java.io.File;

/**
 * 文件大小
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of everything in a folder, in the unit sizeType (1 B, 2 KB, 3 MB, 4 GB);
     * a missing path gives 0.
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        if (path == null) return 0;
        long bytes = size(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024d;
            case SIZETYPE_MB:
                return bytes / 1024d / 1024d;
            case SIZETYPE_GB:
                return bytes / 1024d / 1024d / 1024d;
            default:
                return bytes;
        }
    }

    private static long size(File file) {
        if (!file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += size(child);
        }
        return total;
    }
}
