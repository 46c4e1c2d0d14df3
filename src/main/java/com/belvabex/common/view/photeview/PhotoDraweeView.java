/*
 * Keeps zoom and pan in its own Matrix, which onDraw applies to the canvas around the base
 * drawing, so the whole view content is transformed. Touch events feed a ScaleGestureDetector for
 * pinches and a GestureDetector for scrolls, double taps and single taps. Every change to the
 * matrix ends in keepInBounds, which recentres or pins the photo and invalidates. update must be
 * given the loaded image's size, because the tap and bounds logic compute the photo's on-screen
 * rectangle from it.
 */
package com.belvabex.common.view.photeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image that can be zoomed (pinch, double tap) and moved while zoomed; single taps go to the
 * photo-tap listener when on the photo and to the view-tap listener otherwise.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    /**
     * Scale 1 is the unzoomed fit; pinches stay within 1 to 3, and double taps toggle between 1
     * and 2.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * -1 until update runs; while unknown, the whole view counts as the photo.
     */
    private int imageWidth = -1;
    private int imageHeight = -1;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnPhotoTapListener onPhotoTapListener;
    private OnViewTapListener onViewTapListener;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Skips a step that would push further past a limit: at scale 3 a growing pinch is
                // ignored, and at scale 1 a shrinking one.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    // Clamps the factor so the result lands within 1 to 3; at scale 2.5 a factor
                    // of 1.5 becomes min(3 / 2.5, 1.5) = 1.2, ending exactly at 3.
                    factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    keepInBounds();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only while zoomed in.
                if (getScale() > MIN_SCALE) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInBounds();
                    // Stops the parent, such as a pager, from taking over the drag while the photo
                    // is being moved.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2 goes to 2, otherwise back to 1; from scale 3 the factor is 1 / 3.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                matrix.postScale(factor, factor, e.getX(), e.getY());
                keepInBounds();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // Inside the photo rectangle, coordinates become fractions of it: a tap 250 px
                // from the left of a 1000 px wide photo gives x = 0.25.
                if (onPhotoTapListener != null && rect.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.onPhotoTap(PhotoDraweeView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                // Taps outside the photo, and any tap when no photo listener is set, land here.
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /** The loaded image's size, so taps can tell the photo from the space around it. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        imageWidth = imageInfoWidth;
        imageHeight = imageInfoHeight;
        // Drops any zoom, so a new image starts unzoomed.
        matrix.reset();
        invalidate();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the later events of the gesture
        // coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(matrix);
        // The base drawing runs inside the matrix; restoring afterwards keeps the matrix out of
        // any later drawing.
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The matrix only ever gets equal-factor scales and translations, so the x scale is the
        // zoom.
        return values[Matrix.MSCALE_X];
    }

    /** Where the photo is drawn, in view coordinates (fit-centre, then the zoom). */
    private RectF getDisplayRect() {
        float w = getWidth();
        float h = getHeight();
        if (imageWidth > 0 && imageHeight > 0 && w > 0 && h > 0) {
            // Fit-centre: a 2000 by 1000 image in a 1080 by 1920 view scales by min(0.54, 1.92) =
            // 0.54 to 1080 by 540 and sits from top 690 to 1230.
            float scale = Math.min(w / imageWidth, h / imageHeight);
            float dw = imageWidth * scale;
            float dh = imageHeight * scale;
            displayRect.set((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
        } else {
            displayRect.set(0, 0, w, h);
        }
        // Applies the current zoom and pan; the result is the shared field, so the next call
        // overwrites it.
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private void keepInBounds() {
        RectF rect = getDisplayRect();
        float dx = 0;
        float dy = 0;
        // A photo no wider than the view is centred; a wider one is pushed back only when an edge
        // has left a gap, so a left edge at 50 moves by -50.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        invalidate();
    }
}
