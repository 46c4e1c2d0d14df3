/*
 * Animates without a timer. Each onDraw adds a circle once a quarter of duration has passed since
 * the last one, draws every circle by its age, and drops circles older than duration. It then asks
 * for another frame in 16 ms while running or while circles remain. stop clears the list, so
 * circles vanish at once rather than fading out.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Circles that spread out from the centre and fade, one every {@code duration / 4}, while started
 * (the listening animation of the voice assistant).
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times in currentTimeMillis, oldest first.
     */
    private final List<Long> circleStarts = new ArrayList<>();
    private long duration = 2000;
    private float maxRadiusRate = 0.85f;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    /**
     * start resets this to 0, so the first frame after start adds a circle at once, because now -
     * 0 is far above duration / 4.
     */
    private long lastCreate;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** The largest circle's radius, as a share of half the view's shorter side. */
    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            lastCreate = 0;
            invalidate();
        }
    }

    public void stop() {
        running = false;
        circleStarts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        // Integer division: the default 2000 gives 500 ms. Circles born at 0, 500, 1000 and 1500
        // ms live 2000 ms, so at most four are drawn at a time.
        if (running && now - lastCreate >= duration / 4) {
            circleStarts.add(now);
            lastCreate = now;
        }
        // For example, a 400 × 300 view at rate 0.85 gives 150 × 0.85 = 127.5 px.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f * maxRadiusRate;
        int baseAlpha = paint.getAlpha();
        Iterator<Long> iterator = circleStarts.iterator();
        while (iterator.hasNext()) {
            // The share of its life a circle has used. A circle 500 ms old with duration 2000 is
            // at 0.25.
            float fraction = (now - iterator.next()) / (float) duration;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            // With the linear interpolator at 0.25, a base alpha of 255 becomes 191 (255 × 0.75,
            // truncated), and the radius is a quarter of maxRadius.
            paint.setAlpha((int) (baseAlpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * value, paint);
        }
        // Restored so the next frame scales from the colour's own alpha, not from the last
        // circle's.
        paint.setAlpha(baseAlpha);
        if (running || !circleStarts.isEmpty()) {
            // Once stopped and empty, no more frames are asked for, and drawing halts.
            postInvalidateDelayed(16);
        }
    }
}
