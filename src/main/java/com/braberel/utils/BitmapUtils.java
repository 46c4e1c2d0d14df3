/*
 * Reads the rotation a camera stored in a photo's EXIF data, rotates bitmaps by an angle, and
 * draws a view into a new bitmap. readPictureDegree and changeDegree are used together to turn a
 * decoded photo upright, as PhotoUtils does.
 */
package com.braberel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;

import java.io.IOException;

/**
 * 图片旋转角度、旋转、View 截图
 */
public class BitmapUtils {

    /**
     * 照片 EXIF 中记录的旋转角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing orientation tag reads as normal and gives 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                // Mirrored and transposed orientations also give 0; only plain 90, 180 and 270
                // rotations are handled.
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转图片
     */
    public static Bitmap changeDegree(Bitmap bitmap, int degree) {
        // For null or 0 the same object comes back. Otherwise a new bitmap is returned, and the
        // original is not recycled here.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 the sides swap, so 800x600 becomes 600x800; filtering smooths the rotated
        // pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把 View 画成图片
     */
    public static Bitmap getViewBitmap(View view) {
        // A view that has not been laid out has size 0, which createBitmap rejects, so at least
        // 1x1 is used. Such a bitmap holds nothing useful.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
