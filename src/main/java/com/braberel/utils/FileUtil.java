/*
 * Creates a directory under the external storage root and deletes files or whole trees depth
 * first.
 */
package com.braberel.utils;

import android.os.Environment;

import java.io.File;

/**
 * 缓存目录的建立与删除（其余文件操作同 common 的 FileUtil）
 */
public class FileUtil extends com.belvabex.common.utils.FileUtil {

    /**
     * 在外部存储根目录下建立目录
     */
    public static File createFile(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + dirName);
        if (!dir.exists()) {
            // mkdirs also creates any missing parents; the returned File may not exist if creation
            // failed.
            dir.mkdirs();
        }
        return dir;
    }

    public static void RecursionDeleteFile(String path) {
        RecursionDeleteFile(new File(path));
    }

    /**
     * 删除文件；目录连同其中的内容一起删除
     */
    public static void RecursionDeleteFile(File file) {
        // A missing path does nothing.
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children are removed first because File.delete removes only empty directories.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    RecursionDeleteFile(child);
                }
            }
        }
        file.delete();
    }
}
