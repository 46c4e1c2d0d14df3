/*
 * Keeps one Camera and ties its preview to the life of the view's surface. The holder callback
 * registered in the constructor starts the preview in surfaceCreated and stops it in
 * surfaceDestroyed. setCamera starts it at once when the surface is already valid, so it does not
 * matter whether the camera or the surface arrives first. The static size picker uses no view
 * state.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Shows a camera's preview; the preview runs while the surface exists.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Null until setCamera is called; the surface callbacks do nothing while it is null, and the
     * view never releases it.
     */
    private Camera camera;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        // Without this check, a camera given after the surface exists would not preview until the
        // surface was recreated; a camera given earlier is started by surfaceCreated instead.
        if (camera != null && getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            startPreview();
        }
    }

    /** Of {@code sizes}, the one whose aspect ratio and height come closest to {@code w} x {@code h}. */
    public static Camera.Size getOptimalPictureSize(List<Camera.Size> sizes, int w, int h) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        double targetRatio = (double) w / h;
        Camera.Size optimal = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            // The first pass keeps only sizes within 0.1 of the target ratio: for 1280 x 720
            // (1.78), 1920 x 1080 passes and 640 x 480 (1.33) is skipped.
            if (Math.abs(ratio - targetRatio) > 0.1) {
                continue;
            }
            // Strict less-than keeps the earliest of two equally close heights.
            if (Math.abs(size.height - h) < minDiff) {
                optimal = size;
                minDiff = Math.abs(size.height - h);
            }
        }
        // No size matched the ratio, so minDiff is still Double.MAX_VALUE and this pass picks the
        // closest height from all sizes, ignoring the ratio.
        if (optimal == null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimal = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimal;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
