/*
 * Creates and deletes files and folders and writes bitmaps as JPEG. deleteAllFiles walks folders
 * depth-first, so children are gone before their parent is deleted. deleteWtFile applies it to the
 * watermark folder that ImageUtil.saveAndGetFile fills.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File and folder helpers.
 */
public class FileUtil {

    /**
     * Folder (under the app's files) where watermarked pictures are written before upload.
     */
    public static final String WATERMARK_DIR = "watermark";

    public static void mkDir(String dirPath) {
        File dir = new File(dirPath);
        // mkdirs also creates any missing parents. Its result isn't checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Only regular files are deleted; a folder or a missing path gives false.
        return file.isFile() && file.delete();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteAllFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a non-empty folder.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when the folder can't be listed, and then only the folder
            // itself is tried.
            if (children != null) {
                for (File child : children) {
                    deleteAllFiles(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Removes the watermarked pictures once they have been uploaded.
     */
    public static void deleteWtFile(Context context) {
        deleteAllFiles(new File(context.getFilesDir(), WATERMARK_DIR));
    }

    /**
     * Writes the bitmap as JPEG to dir/fileName, making the folder when needed.
     */
    public static File saveBitmap(Bitmap bitmap, String dir, String fileName) {
        mkDir(dir);
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 keeps the most detail at the largest size. Any alpha channel is lost,
            // since JPEG has none.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, so callers can't treat a non-null result
        // as proof that the file exists.
        return file;
    }
}
