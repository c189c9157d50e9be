/*
 * Measures and clears the app's cache directories. getTotalCacheSize adds the size of the internal
 * cache directory and, when external storage is mounted, the external cache directory, using the
 * recursive getFolderSize. It then formats the byte count with getFormatSize. clearAllCache
 * deletes the same two directories recursively through deleteDir and stops at the first failure.
 */
package com.cybevo.common.utils.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {

    /**
     * 获取缓存
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除全部缓存
     *
     * @param context
     * @return
     */
    public static boolean clearAllCache(Context context) {
        // Returns true only when both deletions succeed. If external storage is not mounted, it
        // returns false even after the internal cache has been removed.
        if (!deleteDir(context.getCacheDir())) {
            return false;
        } else {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return deleteDir(context.getExternalCacheDir());
            } else {
                return false;
            }
        }
    }

    /**
     * 删除文件夹
     *
     * @param dir
     * @return
     */
    private static boolean deleteDir(File dir) {
        // Children are deleted depth-first because File.delete removes only empty directories. A
        // plain file skips the loop and is deleted directly, and the directory passed in is
        // deleted as well.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // The first child that fails to delete stops the walk and leaves the remaining
                // entries in place.
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 获取文件夹的大小
     *
     * @param dir
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File dir) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error. The resulting
            // exception is caught and the size counted so far is returned, so passing a plain file
            // gives 0.
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // Subdirectories add their own recursive totals.
                if (fileList[i].isDirectory()) {
                    //如果下面还有文件
                    size = size + getFolderSize(fileList[i]);
                } else {
                    //如果是文件则进行文件大小叠加
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        //获取到的size为：B
        double kiloByte = size / 1024;
        // 如果单位小于1KB, 则显示为0M
        if (kiloByte < 1) {
            return "0M";
        }
        //单位为KB
        double megaByte = kiloByte / 1024;
        // Below one megabyte the value stays in KB: 512,000 bytes gives 500 KB, shown as
        // "500.00K".
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            //保留两位小数，且四舍五入
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        //单位为M
        double gigaByte = megaByte / 1024;
        // Values come from Double.toString so rounding to two places works on the printed decimal,
        // not on the binary expansion of the double.
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            //保留两位小数，且四舍五入
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        //单位为G
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            // The gigabyte branch uses the suffix "GB", while the smaller units use a single
            // letter.
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        //单位为TB
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
