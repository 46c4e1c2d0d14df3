// Stand-in for the maker's image-picker library (uama.hangzhou.image, not available):
// decodes a local image small enough to show in a view.
package uama.hangzhou.image.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageSword {

    private static final int MAX_SIDE = 800;

    /** The image at path, sampled down so no side is much above 800 pixels; null if it cannot be decoded. */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= MAX_SIDE || options.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
