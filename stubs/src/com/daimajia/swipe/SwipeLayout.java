// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe, not served): a row whose surface
// (last child) is dragged left to show the bottom view (first child) lying at its right edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Drag the surface left past half the bottom view's width (or fling it left) and it opens;
 * otherwise it falls back closed.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle, Open, Close
    }

    /**
     * Told when a drag starts from closed, and when the row settles open or closed.
     */
    public interface SwipeListener {
        /**
         * The library's SwipeListener also has onStartClose, onUpdate and onHandRelease; this stub
         * has only these three, so a listener overriding the others won't compile here.
         */
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int minFlingVelocity;
    private boolean swipeEnabled = true;
    private boolean opened;
    private int surfaceLeft;
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return swipeEnabled && child == getSurfaceView() && getDragDistance() > 0;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-getDragDistance(), Math.min(0, left));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getDragDistance();
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (getOpenStatus() == Status.Close) {
                    for (SwipeListener listener : new ArrayList<>(listeners)) {
                        listener.onStartOpen(SwipeLayout.this);
                    }
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                surfaceLeft = left;
                dispatchStatus();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int distance = getDragDistance();
                // Half the bottom width decides here, whatever state the drag began in; the
                // library uses a quarter when the drag began closed and three quarters when it
                // began open. E.g. bottom 200 px, released slowly at left -80 from closed: this
                // stub closes (not past -100), the library would open (past -50).
                boolean open = xvel < -minFlingVelocity
                        || (xvel <= minFlingVelocity && surfaceLeft < -distance / 2);
                dragHelper.settleCapturedViewAt(open ? -distance : 0, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    opened = getDragDistance() > 0 && surfaceLeft == -getDragDistance();
                    dispatchStatus();
                }
            }
        });
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public Status getOpenStatus() {
        int distance = getDragDistance();
        if (distance == 0 || surfaceLeft == 0) {
            return Status.Close;
        }
        if (surfaceLeft == -distance) {
            return Status.Open;
        }
        return Status.Middle;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void open(boolean smooth) {
        moveTo(true, smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        moveTo(false, smooth);
    }

    private void moveTo(boolean open, boolean smooth) {
        View surface = getSurfaceView();
        int target = open ? -getDragDistance() : 0;
        opened = open;
        if (surface == null) {
            return;
        }
        if (smooth && isLaidOut()) {
            if (dragHelper.smoothSlideViewTo(surface, target, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            dragHelper.abort();
            surface.offsetLeftAndRight(target - surface.getLeft());
            surfaceLeft = target;
            requestLayout();
            dispatchStatus();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        View bottomView = getBottomView();
        if (bottomView != null) {
            int bw = bottomView.getMeasuredWidth();
            bottomView.layout(width - bw, 0, width, height);
        }
        View surface = getSurfaceView();
        if (surface != null) {
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                surfaceLeft = opened ? -getDragDistance() : 0;
            }
            surface.layout(surfaceLeft, 0, surfaceLeft + width, height);
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottomView = getBottomView();
        return bottomView == null ? 0 : bottomView.getMeasuredWidth();
    }

    private void dispatchStatus() {
        Status status = getOpenStatus();
        if (status == lastStatus || status == Status.Middle) {
            return;
        }
        lastStatus = status;
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            if (status == Status.Open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }
}
