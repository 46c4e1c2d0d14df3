// Stand-in for the ZBar native decoder (com.zbar.lib, local JNI library, not available). Without the
// native library no code is ever found: decode answers null.
package com.zbar.lib;

public class ZbarManager {

    /**
     * Looks for a code in the crop (x, y, cwidth, cheight) of a grey frame of width x height;
     * null means nothing was found.
     */
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cwidth, int cheight) {
        // Always null; native ZBar returns the decoded text.
        return null;
    }
}
