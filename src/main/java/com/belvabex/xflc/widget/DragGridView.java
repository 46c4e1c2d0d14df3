/*
 * Adds press-and-hold reordering on top of normal GridView touch handling. In edit mode
 * dispatchTouchEvent sees every event first and posts longPressRunnable on the main thread. If the
 * finger stays within touchSlop until the timeout, startDrag snapshots the pressed child, hides it
 * through MyAppAdapter and sets isDragging. From then on onTouchEvent takes every event,
 * swapIfNeeded moves the item, and dispatchDraw paints the snapshot under the finger. stopDrag
 * undoes all of this on release or when edit mode is switched off.
 */
package com.belvabex.xflc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.belvabex.xflc.adapter.MyAppAdapter;

/**
 * 我的应用：可长按拖动排序的GridView（高度全部展开，放在滚动布局中）。
 * setIsDrag(true)后长按一项开始拖动，拖动中的项目由MyAppAdapter隐藏，经过其他项目时交换位置，松手后显示。
 */
public class DragGridView extends GridView {

    private boolean isDrag = false;
    /**
     * True only between startDrag and stopDrag; isDrag by itself only allows a drag to begin.
     */
    private boolean isDragging = false;
    /**
     * Adapter position of the dragged item, updated after each swap; INVALID_POSITION when no drag
     * is under way.
     */
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private int downX;
    private int downY;
    private int moveX;
    private int moveY;
    /**
     * Distance from the pressed child's top-left corner to the press point, kept so the snapshot
     * does not jump under the finger.
     */
    private int offsetX;
    private int offsetY;
    private final int touchSlop;
    private final Paint dragPaint = new Paint();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragPaint.setAlpha(200);
    }

    /**
     * 是否可以拖动（编辑状态）
     */
    public void setIsDrag(boolean isDrag) {
        this.isDrag = isDrag;
        if (!isDrag) {
            stopDrag();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold. With AT_MOST the
        // GridView measures every row, so inside a scroll layout it shows all items and never
        // scrolls by itself.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isDrag) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = moveX = (int) ev.getX();
                downY = moveY = (int) ev.getY();
                // A press between items gives INVALID_POSITION, so no long press is posted.
                dragPosition = pointToPosition(downX, downY);
                if (dragPosition != INVALID_POSITION) {
                    handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                // Moving past touchSlop before the timeout cancels the hold. For example, with a
                // slop of 24 px, a 30 px move on either axis starts no drag.
                if (!isDragging && (Math.abs(moveX - downX) > touchSlop || Math.abs(moveY - downY) > touchSlop)) {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                break;
            default:
                break;
        }
        // Always passed on, so clicks and scrolling still work in edit mode until a drag starts.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                swapIfNeeded();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag() {
        // Child indexes count from the first visible item, so the adapter position is shifted. A
        // child scrolled out of view, or an adapter of another type, means no drag.
        View dragView = getChildAt(dragPosition - getFirstVisiblePosition());
        if (dragView == null || !(getAdapter() instanceof MyAppAdapter)) {
            return;
        }
        isDragging = true;
        // Stops the enclosing scroll layout from taking the moves that follow.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Bitmap.createBitmap rejects zero sizes, so a child that has not been laid out still gets
        // a 1 by 1 bitmap.
        dragBitmap = Bitmap.createBitmap(Math.max(dragView.getWidth(), 1), Math.max(dragView.getHeight(), 1), Bitmap.Config.ARGB_8888);
        dragView.draw(new Canvas(dragBitmap));
        // Uses the press point, not the latest move. A press at x 150 on a child whose left is 100
        // gives offsetX 50, so with the finger at 300 the snapshot is drawn from 250.
        offsetX = downX - dragView.getLeft();
        offsetY = downY - dragView.getTop();
        ((MyAppAdapter) getAdapter()).hideView(dragPosition);
        invalidate();
    }

    /**
     * 拖到其他项目上时交换位置
     */
    private void swapIfNeeded() {
        int newPosition = pointToPosition(moveX, moveY);
        if (newPosition != INVALID_POSITION && newPosition != dragPosition) {
            ((MyAppAdapter) getAdapter()).swapView(dragPosition, newPosition);
            dragPosition = newPosition;
        }
    }

    private void stopDrag() {
        // Also drops a pending long press, so switching edit mode off during a hold starts no
        // drag.
        handler.removeCallbacks(longPressRunnable);
        if (isDragging) {
            isDragging = false;
            if (getAdapter() instanceof MyAppAdapter) {
                ((MyAppAdapter) getAdapter()).showHideView();
            }
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        dragBitmap = null;
        dragPosition = INVALID_POSITION;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the snapshot painted after them lies on top.
        super.dispatchDraw(canvas);
        // 拖动中的项目跟随手指
        if (isDragging && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, moveX - offsetX, moveY - offsetY, dragPaint);
        }
    }
}
