/*
 * Stacks its first two children as full-height pages and moves between them by scrolling itself,
 * not the children. onMeasure and onLayout size every child to the view's height and place child i
 * at i times that height. onInterceptTouchEvent takes over a vertical drag only when the current
 * page's content cannot scroll any further that way. onTouchEvent then follows the finger and, on
 * release, chooses a page. goToPage starts a Scroller animation that computeScroll plays out frame
 * by frame.
 */
package com.belvabex.common.view.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages one above the other (its first two children), each as tall as the view. Dragging up past
 * the end of the first page slides to the second and tells the listener; dragging down at the top of
 * the second page slides back.
 */
public class VerticalSlide extends ViewGroup {

    private final Scroller scroller;
    /**
     * The platform's minimum finger travel before a move counts as a drag, so taps and small
     * jitters still reach the children.
     */
    private final int touchSlop;
    private OnShowNextPageListener nextPageListener;
    /**
     * Always 0 or 1: goToPage is only ever called with those values.
     */
    private int currentPage;
    /**
     * Finger position at ACTION_DOWN, used both for the slop test and for the total drag distance
     * on release.
     */
    private float downY;
    /**
     * Position at the previous move, so each ACTION_MOVE scrolls only by the step since the last
     * event.
     */
    private float lastY;

    public VerticalSlide(Context context) {
        this(context, null);
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(OnShowNextPageListener listener) {
        this.nextPageListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured at exactly this view's height, whatever its own layout height
        // says, so every page fills one screen.
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Coordinates are relative to this view. With a height of 800, child 0 spans 0–800 and
            // child 1 spans 800–1600, so a scrollY of 800 shows the second page.
            child.layout(0, top, r - l, top + (b - t));
            top += b - t;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // lastY starts at downY, so the first move after interception also scrolls by the
                // slop distance already travelled.
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    View page = getChildAt(currentPage);
                    // Up-drag on the first page (dy negative) is taken only if a second page
                    // exists and nothing in the first page can scroll further down, i.e. its
                    // content is at its end.
                    if (currentPage == 0 && dy < 0 && getChildCount() > 1 && !canScroll(page, 1)) {
                        return true;
                    }
                    // Down-drag on the second page is taken only when its content is already at
                    // its top.
                    if (currentPage == 1 && dy > 0 && !canScroll(page, -1)) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive delta, which raises scrollY and pulls the
                // second page into view.
                int delta = (int) (lastY - event.getY());
                lastY = event.getY();
                // Clamped to 0..height so the drag never goes above the first page or below the
                // top of the second. With a height of 1000, scrollY 950 and delta 100, the result
                // is 1000.
                int target = Math.max(0, Math.min(getHeight(), getScrollY() + delta));
                scrollTo(0, target);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = downY - event.getY();
                // Release needs travel of more than an eighth of the height. With a height of 800
                // that is 100 px: an upward move of 120 on page 0 goes to page 1, and 80 springs
                // back.
                if (currentPage == 0 && moved > getHeight() / 8f) {
                    goToPage(1);
                } else if (currentPage == 1 && -moved > getHeight() / 8f) {
                    goToPage(0);
                } else {
                    // A drag that was too short animates back to the page it started from.
                    goToPage(currentPage);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void goToPage(int page) {
        // Computed before currentPage changes, so the listener fires only on a 0→1 move, not on a
        // snap-back to page 1.
        boolean toNext = page == 1 && currentPage == 0;
        currentPage = page;
        // The scroll animates from the present offset to page * height over 300 ms. The invalidate
        // causes computeScroll to run and step the animation.
        scroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY(), 300);
        invalidate();
        if (toNext && nextPageListener != null) {
            // Called when the slide starts, before the animation has finished.
            nextPageListener.onShowNextPage();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Each frame requests another until computeScrollOffset reports that the Scroller is
            // done.
            postInvalidate();
        }
    }

    /** Whether {@code view} or a view inside it can still scroll in {@code direction}. */
    private static boolean canScroll(View view, int direction) {
        // Direction 1 asks whether content can move toward its end (finger up), and -1 toward its
        // start. The search is depth-first over visible descendants, and any one that can still
        // scroll blocks the page change.
        if (view == null) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnShowNextPageListener {
        void onShowNextPage();
    }
}
