/*
 * Writes bitmaps as JPEG through writeJpeg to one of three places. These are a public folder under
 * external storage that is then scanned, the app's watermark folder, or another folder in the
 * app's files. It also decodes content URIs, and it hands thumbnail-URL, picking and path calls on
 * to ImageUtils. saveAndGetFile writes into the watermark folder, and FileUtil.deleteWtFile
 * empties it.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.belvabex.common.constant.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saving pictures (to the gallery folder or the app's own files) and reading them back.
 */
public class ImageUtil {

    public static String getImageSmallUrl(String bigUrl) {
        // Hands the call on to ImageUtils, which puts "_small" before the last extension.
        return ImageUtils.getImageSmallUrl(bigUrl);
    }

    public static Intent choosePicture() {
        return ImageUtils.choosePicture();
    }

    public static String retrievePath(Context context, Intent sourceIntent, Intent dataIntent) {
        return ImageUtils.retrievePath(context, sourceIntent, dataIntent);
    }

    /**
     * Null when the picture can't be opened.
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        try {
            // An undecodable picture gives a null bitmap without an exception, and that null is
            // returned.
            InputStream in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (in != null) {
                in.close();
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Saves to the public picture folder (braberel/lcapp) and tells the gallery about it.
     */
    public static void saveFile(Bitmap bitmap, String fileName, Context context) throws IOException {
        // The folder is built from the same parts that saveAndGetFile rebuilds, so the two paths
        // must stay in step.
        File dir = new File(Environment.getExternalStorageDirectory(), Constants.CACHE_FILE_FIRST + File.separator + "lcapp");
        File file = writeJpeg(bitmap, dir, fileName);
        // Scanning makes the picture visible to gallery apps. It runs asynchronously, with no
        // completion callback here.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Saves the picture and returns its path. Public pictures go to the gallery folder; the others
     * to the app's watermark folder, which FileUtil.deleteWtFile empties after upload. "" when
     * the write fails.
     */
    public static String saveAndGetFile(Bitmap bitmap, String fileName, Context context, boolean isPublic) {
        try {
            if (isPublic) {
                saveFile(bitmap, fileName, context);
                // The path is rebuilt rather than taken from saveFile. It names the same file
                // because the folder and name are formed the same way.
                return new File(new File(Environment.getExternalStorageDirectory(), Constants.CACHE_FILE_FIRST + File.separator + "lcapp"), fileName).getAbsolutePath();
            }
            // Private pictures go to the watermark folder in the app's files, which needs no
            // storage permission.
            return writeJpeg(bitmap, new File(context.getFilesDir(), FileUtil.WATERMARK_DIR), fileName).getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Saves into a folder of the app's own files; null when the write fails.
     */
    public static File saveAndGetInternalFile(Context context, Bitmap bitmap, String dirName, String fileName) {
        try {
            return writeJpeg(bitmap, new File(context.getFilesDir(), dirName), fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * If the folder can't be made, the FileOutputStream throws FileNotFoundException, an
     * IOException the callers handle.
     */
    private static File writeJpeg(Bitmap bitmap, File dir, String fileName) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        // The finally block closes the stream even if compress throws. A file with the same name
        // is overwritten.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }
}
