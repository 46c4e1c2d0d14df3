/*
 * A NestedScrollView that takes the gesture away from its children as soon as the finger has moved
 * vertically farther than the system touch slop. ACTION_DOWN records the start point, and each
 * ACTION_MOVE compares its Y against it.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class FastScrollView extends NestedScrollView {
    private int downX;
    private int downY;
    private int mTouchSlop;

    public FastScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FastScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FastScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean onIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the distance measure independent of this view's own
                // scroll offset.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Only vertical travel counts: with a slop of 16 px, moving from y=100 to y=117
                // intercepts, while y=116 or any purely horizontal move does not.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    onIntercept = true;
                }
                break;
        }
        // When the slop is not exceeded, NestedScrollView's own rules still decide, and they may
        // intercept too.
        return onIntercept ? true : super.onInterceptTouchEvent(ev);
    }
}
