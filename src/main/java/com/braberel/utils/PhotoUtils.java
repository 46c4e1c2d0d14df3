/*
 * Shrinks a chosen picture before upload. It decodes the picture at a power-of-two sample size,
 * turns it upright from its EXIF orientation and writes it as JPEG into the cache directory. The
 * original path is returned whenever a step fails.
 */
package com.braberel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩所选图片
 */
public class PhotoUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * 把图片缩到长边不超过 1280 并以 JPEG 存到缓存目录，返回新文件路径；失败时返回原路径
     */
    public static String getSelectCachePhoto(Context context, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // The sample doubles until the long side fits: 4000x3000 goes 4000, 2000, then 1000, so
        // the sample is 4 and the bitmap 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // Also covers unreadable and non-image files.
        if (bitmap == null) {
            return filePath;
        }
        bitmap = BitmapUtils.changeDegree(bitmap, BitmapUtils.readPictureDegree(filePath));
        // The name comes from the original file name, so picking the same file again overwrites
        // the earlier copy.
        File out = new File(context.getCacheDir(), "select_" + new File(filePath).getName() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            // JPEG quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }
        return out.getAbsolutePath();
    }
}
