/*
 * Adds an edge pull to NestedScrollView. When the content cannot scroll further in the finger's
 * direction, the first child shifts by half the finger's travel instead of scrolling. On release
 * it animates back, and a shift past triggerDistance calls the listener. startY is reset on every
 * press in both touch methods.
 */
package com.braberel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * 可回弹的滚动布局：在顶部继续下拉或在底部继续上拉超过一定距离后松手，
 * 通知监听切换到上一页/下一页，内容随后弹回原位。
 */
public class BounceView extends NestedScrollView {

    /**
     * 触顶下拉/触底上拉的回调
     */
    public interface OnBounceTopOrBottomListener {
        /**
         * 在底部上拉：下一页
         */
        void onPageIndexAdd();

        /**
         * 在顶部下拉：上一页
         */
        void onPageIndexMinus();
    }

    /**
     * The content moves half as far as the finger: a 150 px pull shifts it 75 px.
     */
    private static final float DAMPING = 0.5f;

    private OnBounceTopOrBottomListener listener;
    private float startY;
    private boolean isPulling;
    private final int triggerDistance;

    public BounceView(Context context) {
        this(context, null);
    }

    public BounceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 60 dp in pixels, which is 180 at density 3. It is compared with the damped shift, so at
        // that density the finger must travel about 360 px.
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        // Turns off the edge glow, which would otherwise show alongside the shift.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Keeps a single listener; each call replaces the previous one.
     */
    public void addOnScrollListener(OnBounceTopOrBottomListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded here too, because when a child takes the press, ACTION_DOWN never reaches
            // onTouchEvent.
            startY = ev.getY();
            isPulling = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the press, not from the last move, so moving back past the
                // starting point ends the pull.
                float dy = ev.getY() - startY;
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                // Content shorter than the view is at both ends at once, so any vertical pull
                // shifts it.
                if ((dy > 0 && atTop) || (dy < 0 && atBottom)) {
                    isPulling = true;
                    content.setTranslationY(dy * DAMPING);
                    // Skips super, so the view does not also scroll while pulled.
                    return true;
                } else if (isPulling) {
                    isPulling = false;
                    content.setTranslationY(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    // Read before the animation starts moving the content back to 0.
                    float distance = content.getTranslationY();
                    content.animate().translationY(0).setDuration(200).start();
                    isPulling = false;
                    // A cancelled gesture only springs back. The page changes only on a real
                    // release: pulling down at the top gives the previous page, pulling up at the
                    // bottom gives the next.
                    if (listener != null && ev.getAction() == MotionEvent.ACTION_UP) {
                        if (distance > triggerDistance) {
                            listener.onPageIndexMinus();
                        } else if (distance < -triggerDistance) {
                            listener.onPageIndexAdd();
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
