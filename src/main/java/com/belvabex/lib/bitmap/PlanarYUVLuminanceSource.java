/*
 * Exposes a rectangle of a camera frame's luminance bytes to zxing without copying the frame. The
 * first dataWidth*dataHeight bytes are read as one grey byte per pixel, and left and top offset
 * every read into them. Rows, the full matrix, sub-crops and half-size thumbnails are all computed
 * from that one shared array. Optional mirroring rewrites that array in place.
 */
package com.belvabex.lib.bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 相机预览帧（YUV，前width*height字节为亮度）中裁剪区域的亮度数据，用于解码；
 * 也能生成裁剪区域的缩略图（缩小一半的灰度图）。
 */
public final class PlanarYUVLuminanceSource extends LuminanceSource {

    /**
     * Thumbnails keep every second pixel of every second row; a 200×100 crop gives 100×50.
     */
    private static final int THUMBNAIL_SCALE_FACTOR = 2;

    private final byte[] yuvData;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
                                    int width, int height, boolean reverseHorizontal) {
        super(width, height);
        // Only the right and bottom edges are checked; negative left or top values are not
        // rejected here.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        if (reverseHorizontal) {
            // Bytes are swapped inside yuvData itself, so the caller's frame is mirrored too; crop
            // passes false so a sub-crop does not mirror it again.
            reverseHorizontal(width, height);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // The caller's buffer is reused when it is long enough, otherwise a new one is made.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Example: dataWidth 640, top 10, left 20, y 0 gives offset 10*640+20 = 6420.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(yuvData, offset, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        if (width == dataWidth && height == dataHeight) {
            // With no crop the backing array itself is returned, not a copy, so writing to it
            // changes the frame.
            return yuvData;
        }
        byte[] matrix = new byte[width * height];
        int inputOffset = top * dataWidth + left;
        for (int y = 0; y < height; y++) {
            // Copies one crop row at a time, stepping the source by a full frame row each time.
            System.arraycopy(yuvData, inputOffset, matrix, y * width, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }

    @Override
    public LuminanceSource crop(int left, int top, int width, int height) {
        // The new rectangle is relative to this crop, so offsets add; a crop at (5, 5) of one at
        // (20, 10) starts at (25, 15).
        return new PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, this.left + left, this.top + top,
                width, height, false);
    }

    /**
     * 裁剪区域的灰度缩略图（ARGB像素）
     */
    public int[] renderThumbnail() {
        int width = getThumbnailWidth();
        int height = getThumbnailHeight();
        int[] pixels = new int[width * height];
        int inputOffset = top * dataWidth + left;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            for (int x = 0; x < width; x++) {
                // Samples every second byte across the row.
                int grey = yuvData[inputOffset + x * THUMBNAIL_SCALE_FACTOR] & 0xff;
                // Multiplying by 0x00010101 copies the byte into red, green and blue; grey 0x80
                // becomes 0xFF808080.
                pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
            }
            // Skips a whole frame row, so only every second row is read.
            inputOffset += dataWidth * THUMBNAIL_SCALE_FACTOR;
        }
        return pixels;
    }

    public int getThumbnailWidth() {
        return getWidth() / THUMBNAIL_SCALE_FACTOR;
    }

    public int getThumbnailHeight() {
        return getHeight() / THUMBNAIL_SCALE_FACTOR;
    }

    private void reverseHorizontal(int width, int height) {
        for (int y = 0, rowStart = top * dataWidth + left; y < height; y++, rowStart += dataWidth) {
            int middle = rowStart + width / 2;
            for (int x1 = rowStart, x2 = rowStart + width - 1; x1 < middle; x1++, x2--) {
                byte temp = yuvData[x1];
                yuvData[x1] = yuvData[x2];
                yuvData[x2] = temp;
            }
        }
    }
}
