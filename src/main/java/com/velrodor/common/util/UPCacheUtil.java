/*
 * Measures and clears the app's cache directories, walking subdirectories recursively. The
 * internal cache dir is always included, and the external cache dir only while external storage
 * reports mounted. getFormatSize turns a measured byte count into a readable string.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class UPCacheUtil {

    /**
     * 删除缓存文件
     */
    public static void deleteAllCacheFiles(Context context) {
        deleteFile(context.getCacheDir());
        // External cache is touched only when storage reports MEDIA_MOUNTED; getAllCacheSize
        // applies the same check, so size and deletion cover the same places.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFile(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录或文件中的所有文件
     */
    private static void deleteFile(File dir) {
        // Null or nonexistent input is a no-op, which also covers an external cache dir that could
        // not be obtained.
        if (dir == null || !dir.exists()) {
            return;
        }
        try {
            // Only regular files are deleted; subdirectories are emptied by recursion, but the
            // directories themselves, including dir, are left in place. Any exception ends the
            // walk silently, leaving whatever was not yet reached.
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        deleteFile(file);
                    }
                }
            } else if (dir.isFile()) {
                dir.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取所有缓存文件的总大小，单位：byte
     */
    public static long getAllCacheSize(Context context) {
        long cacheSize = 0;
        cacheSize += getFileSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFileSize(context.getExternalCacheDir());
        }
        return cacheSize;
    }

    /**
     * 获取目录或文件的总大小，单位：byte
     */
    private static long getFileSize(File dir) {
        // Sums the length of every regular file beneath dir; on an exception the partial total
        // gathered so far is returned.
        long dirSize = 0;
        if (dir == null) {
            return dirSize;
        }
        try {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    if (file.isDirectory()) {
                        dirSize += getFileSize(file);
                    } else {
                        if (file.isFile()) {
                            dirSize += file.length();
                        }
                    }
                }
            } else if (dir.isFile()) {
                dirSize = dir.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    public static String getFormatSize(long byteSize) {
        // Each step divides by 1024 and stops at the first unit whose next step would fall below
        // 1. For example, 500 returns 500B, 1536 gives kb 1.5 and returns 1.50KB, and 1048576
        // gives mb exactly 1 and returns 1.00MB.
        double kb = byteSize / 1024.0;
        if (kb < 1) {
            return byteSize + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Double.toString hands BigDecimal the short decimal form before rounding half up to
            // two places.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal bigDecimal = new BigDecimal(tb);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

}
