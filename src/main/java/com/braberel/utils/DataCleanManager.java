/*
 * Adds up and clears the files in the app's internal and external cache directories.
 * getCustomCacheSize walks both trees with getFolderSize and formats the total with getFormatSize.
 * cleanCustomPathData deletes everything inside both directories through
 * FileUtil.RecursionDeleteFile but keeps the directories themselves.
 */
package com.braberel.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部缓存目录与外部缓存目录）的大小与清理
 */
public class DataCleanManager {

    public static String getCustomCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is not available; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void cleanCustomPathData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error; that directory is then counted as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Only the children are deleted, so the cache directories themselves stay in
                // place.
                FileUtil.RecursionDeleteFile(child);
            }
        }
    }

    /**
     * 如 "0.0B"、"12.5KB"、"3.2MB"
     */
    private static String getFormatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.0");
        // Each unit is tried against 1. 1500 bytes gives 1.46 KB, which is not under 1, then
        // 0.0014 MB, which is, so the result is "1.5KB". Under 1024 bytes the raw count is
        // printed, such as "512.0B".
        double kb = size / 1024.0;
        if (kb < 1) {
            return format.format(size) + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return format.format(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return format.format(mb) + "MB";
        }
        return format.format(gb) + "GB";
    }
}
