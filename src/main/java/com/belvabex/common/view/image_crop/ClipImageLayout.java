/*
 * Lets the user position a picture under a fixed square frame and cut out what the frame covers.
 * The outer layout only loads the file and forwards to one inner ClipView, which keeps the
 * picture's placement in a single Matrix. The first draw fits the picture to cover the frame,
 * drags and pinches then post-concatenate onto that matrix, and clip() replays the same matrix
 * onto an offscreen canvas. Because drawing and cutting share the matrix and the frame
 * computation, the cut matches what the screen shows.
 */
package com.belvabex.common.view.image_crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The crop screen's view: the picture, movable and zoomable under a square frame; {@link #clip()}
 * returns what lies inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {

    private final ClipView clipView;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipView = new ClipView(context);
        addView(clipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the picture at {@code path}; false if it could not be read. */
    public boolean setImagePath(String path) {
        // A null path skips decoding; a missing or unreadable file also yields a null bitmap, and
        // the current picture stays in place.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        clipView.setBitmap(bitmap);
        return true;
    }

    /** The part of the picture inside the frame. */
    public Bitmap clip() {
        return clipView.clip();
    }

    private static class ClipView extends View {

        /**
         * Maps bitmap pixels to view pixels; drawing, touch handling and clip() all share it.
         */
        private final Matrix matrix = new Matrix();
        private final Paint shadePaint = new Paint();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ScaleGestureDetector scaleDetector;
        private Bitmap bitmap;
        /**
         * False until the initial fit has run for the current bitmap; setBitmap clears it so a new
         * picture is fitted again.
         */
        private boolean placed;
        private float lastX;
        private float lastY;

        ClipView(Context context) {
            super(context);
            shadePaint.setColor(0xAA000000);
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            // Two dp, in pixels.
            framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Zooms around the pinch focus point, so the spot under the fingers stays put.
                    matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    invalidate();
                    return true;
                }
            });
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            placed = false;
            invalidate();
        }

        /** The square frame: the view's width less a margin, centred. */
        private RectF frame() {
            float margin = 20 * getResources().getDisplayMetrics().density;
            // The smaller view side less a 20 dp margin on each side; on a 1080 by 1920 view at
            // density 3 the side is 1080 - 120 = 960, placed at left 60 and top 480.
            float side = Math.min(getWidth(), getHeight()) - 2 * margin;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            return new RectF(left, top, left + side, top + side);
        }

        private void place() {
            // Before layout the width is 0 and the frame means nothing, so placement waits for a
            // later draw or clip.
            if (placed || bitmap == null || getWidth() == 0) {
                return;
            }
            RectF frame = frame();
            // The larger ratio makes the picture cover the whole frame: a 4000 by 3000 picture in
            // a 960 frame gets max(0.24, 0.32) = 0.32, giving 1280 by 960, and the translate
            // centres it so 160 px hang over each side.
            float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
            placed = true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (bitmap == null) {
                return;
            }
            place();
            canvas.drawBitmap(bitmap, matrix, null);
            RectF frame = frame();
            Path shade = new Path();
            shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // The inner rectangle, wound the other way, cuts a hole in the outer one under the
            // default winding fill, so the shade covers only the area outside the frame.
            shade.addRect(frame, Path.Direction.CCW);
            canvas.drawPath(shade, shadePaint);
            canvas.drawRect(frame, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The scale detector sees every event, so a pinch is tracked while the switch below
            // handles drags.
            scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Pans only with one finger and no pinch running, so a pinch does not also
                    // move the picture.
                    if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        invalidate();
                    }
                    // Updated on every move, whether it panned or not, so the next pan step
                    // measures from the latest position.
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                default:
                    break;
            }
            // Claims all events so the rest of the gesture keeps arriving.
            return true;
        }

        Bitmap clip() {
            if (bitmap == null) {
                return null;
            }
            place();
            RectF frame = frame();
            // Output size is in view pixels, not source pixels; truncated, and at least 1 so
            // createBitmap never gets a zero size.
            int side = Math.max(1, (int) frame.width());
            Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            // Shifting by the frame's corner maps the frame's top-left to the output's origin, so
            // drawing through the same matrix puts exactly the framed part inside.
            canvas.translate(-frame.left, -frame.top);
            canvas.drawBitmap(bitmap, matrix, null);
            return out;
        }
    }
}
