// Stand-in for the maker's image-compression library (uama.com.image.compress, not available):
// writes a scaled-down, upright JPEG copy of an image into the app's cache, for upload.
package uama.com.image.compress;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressFactory {

    private static final String CACHE_DIR = "image_compress";
    private static final int MAX_BYTES = 300 * 1024;

    /** The compressed copy of the image at path, or null if it cannot be read or written. */
    public static File getNewFile(Context context, String path) {
        Bitmap bitmap = ImageCompressUtils.getBitmap(path);
        if (bitmap == null) {
            return null;
        }
        int degree = ImageCompressUtils.readPictureDegree(path);
        if (degree != 0) {
            bitmap = ImageCompressUtils.rotaingImageView(degree, bitmap);
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 30) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /** Deletes every compressed copy made by getNewFile. */
    public static void clearCacheFiles(Context context) {
        File[] files = new File(context.getCacheDir(), CACHE_DIR).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
