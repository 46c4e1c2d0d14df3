/*
 * Builds the gallery pick intent and turns its result back into a file path. It also derives
 * thumbnail URLs, decodes files and drawables into bitmaps, and stamps watermarks. Watermarking
 * reads the file with getImage, copies it to a mutable ARGB_8888 bitmap and draws scaled copies of
 * the mark on a Canvas over it, so the file itself is never changed.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * Picture helpers: picking from the gallery, thumbnails' URLs, watermarks.
 */
public class ImageUtils {

    /**
     * Inserts "_small" before the last extension, e.g. "a/b.jpg" gives "a/b_small.jpg"; an empty
     * URL or one without an extension gives "".
     */
    public static String getImageSmallUrl(String bigUrl) {
        if (TextUtils.isEmpty(bigUrl)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String[] strs = bigUrl.split("\\.");
        // A URL with no dot yields a single part, so nothing is appended and "" is returned.
        if (strs.length >= 2) {
            for (int i = 0; i < strs.length; i++) {
                sb.append(strs[i]);
                if (i != strs.length - 1) {
                    sb.append(i == strs.length - 2 ? "_small." : ".");
                }
            }
        }
        return sb.toString();
    }

    /**
     * The intent that opens the gallery for one picture.
     */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // setDataAndType is used because setData and setType each clear the other.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * The file path of the picture a gallery pick returned; "" when there is none.
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent dataIntent) {
        if (dataIntent == null || dataIntent.getData() == null) {
            return "";
        }
        Uri uri = dataIntent.getData();
        // A file URI already carries the path. Any other URI is looked up through the content
        // resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = "";
        Cursor cursor = null;
        try {
            // The DATA column holds the file path of a media-store image. A provider without that
            // column makes getColumnIndexOrThrow throw; the exception is caught and "" is
            // returned.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                path = value == null ? "" : value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Decodes a picture file; null when it can't be read.
     */
    public static Bitmap getImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // decodeFile gives null for a missing file or a file that isn't an image.
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as plain colours report -1 for their intrinsic size. Clamping to 1 keeps
        // createBitmap from throwing on a size of zero or less.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The picture with the watermark drawn once across its middle, scaled to its width.
     */
    public static Bitmap createWaterMaskBitmap(String path, Bitmap watermark) {
        return createWaterMaskBitmap(path, watermark, 1);
    }

    /**
     * The picture with the watermark tiled over it, each copy 1/count of the picture's width
     * (count 2 gives a 2-column grid of watermarks). Null when the picture can't be read.
     */
    public static Bitmap createWaterMaskBitmap(String path, Bitmap watermark, int count) {
        Bitmap source = getImage(path);
        if (source == null) {
            return null;
        }
        // The copy is mutable because a Canvas can only draw into a mutable bitmap, and a decoded
        // file isn't one.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark == null) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        int width = result.getWidth();
        int height = result.getHeight();
        // Math.max keeps a count of 0 or less from dividing by zero.
        int markWidth = width / Math.max(count, 1);
        // The mark keeps its aspect ratio. For a 1080-wide picture and count 2, markWidth is 540;
        // a 200x50 watermark then gets 540 * 50 / 200 = 135.
        int markHeight = markWidth * watermark.getHeight() / Math.max(watermark.getWidth(), 1);
        // A very narrow picture or a thin mark can round the height down to 0. The tiling loop
        // would then never advance.
        if (markHeight <= 0) {
            return result;
        }
        Rect src = new Rect(0, 0, watermark.getWidth(), watermark.getHeight());
        if (count <= 1) {
            // One mark is centred vertically. It spans the full width, because markWidth equals
            // width when count is 1.
            int top = (height - markHeight) / 2;
            canvas.drawBitmap(watermark, src, new Rect(0, top, markWidth, top + markHeight), null);
            return result;
        }
        // Tiles row by row, and the last row and column may run past the edges, where the canvas
        // clips them. For example, a height of 1000 with markHeight 135 gives rows at 0, 135 and
        // so on up to 945, which is 8 rows.
        for (int top = 0; top < height; top += markHeight) {
            for (int left = 0; left < width; left += markWidth) {
                canvas.drawBitmap(watermark, src, new Rect(left, top, left + markWidth, top + markHeight), null);
            }
        }
        return result;
    }
}
