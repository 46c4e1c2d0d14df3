/*
 * A vertical picker built on a ScrollView that holds one LinearLayout of equal-height TextViews,
 * padded with blank rows so the first and last real items can reach the middle row. setItems
 * builds the rows, and the first row's measured height sets itemHeight and a window showing
 * offset*2+1 rows. Every scroll recolours the row nearest the middle. When a touch ends,
 * scrollerTask polls until scrolling stops, then snaps to a row boundary and reports the padded
 * row index.
 */
package com.braberel.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮选择：上下各留 offset 个空位，中间一项为选中项，停止滚动时对齐到最近的一项。
 * 回调的 selectedIndex 含前面的 offset 个空位，即列表下标 + offset。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int OFF_SET_DEFAULT = 1;

    private LinearLayout views;
    private List<String> items = new ArrayList<String>();
    /**
     * setOffset must be called before setItems, which uses offset for the blank padding,
     * displayItemCount and the window height.
     */
    private int offset = OFF_SET_DEFAULT;
    private int displayItemCount;
    /**
     * Index into the padded items list; the middle row's padded index equals the number of rows
     * scrolled past plus offset.
     */
    private int selectedIndex = OFF_SET_DEFAULT;
    /**
     * Stays zero until the first row is measured in createView; the scroll and colouring logic
     * return early while it is zero.
     */
    private int itemHeight = 0;
    private OnWheelViewListener onWheelViewListener;

    private int initialY;
    /**
     * Runs 50 ms after ACTION_UP and reposts itself until getScrollY is unchanged between two
     * runs, that is, until a fling has finished.
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (initialY - newY == 0) {
                if (itemHeight == 0) {
                    return;
                }
                // With itemHeight 100 and offset 1, stopping at y=260 gives divided 2 and
                // remainder 60 > 50, so the view scrolls to 300 and selects padded index 4; at
                // y=230 it scrolls back to 200 and selects index 3.
                final int remainder = initialY % itemHeight;
                final int divided = initialY / itemHeight;
                if (remainder == 0) {
                    selectedIndex = divided + offset;
                    onSeletedCallBack();
                } else if (remainder > itemHeight / 2) {
                    smoothScrollTo(0, initialY - remainder + itemHeight);
                    selectedIndex = divided + offset + 1;
                    onSeletedCallBack();
                } else {
                    smoothScrollTo(0, initialY - remainder);
                    selectedIndex = divided + offset;
                    onSeletedCallBack();
                }
            } else {
                initialY = getScrollY();
                postDelayed(this, 50);
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * 设置选项，前后补上 offset 个空项
     */
    public void setItems(List<String> list) {
        // The caller's elements are copied into items, so later changes to the caller's list do
        // not alter the wheel.
        items.clear();
        items.addAll(list);
        // Each pass adds one blank at the front and one at the back; for example, offset 2 turns
        // A, B into blank, blank, A, B, blank, blank.
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        // Must be set before the first createView call, which uses it to size the window.
        displayItemCount = offset * 2 + 1;
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Colours the rows for scroll position 0, where the first real item sits in the middle.
        refreshItemView(0);
    }

    /**
     * 选中列表中的第 position 项
     */
    public void setSeletion(int position) {
        final int p = position;
        // selectedIndex changes at once, but the scroll is posted so it runs after pending layout.
        // No onSelected callback fires on this path, since only a touch release starts
        // scrollerTask.
        selectedIndex = p + offset;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, p * itemHeight);
            }
        });
    }

    public int getSeletedIndex() {
        // Converts the padded index back to a position in the caller's list.
        return selectedIndex - offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        // 15 dp of padding on every side, converted to pixels by screen density.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        // Every row is built with the same text size and padding, so the first row's height is
        // used for all rows.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
            views.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * displayItemCount));
            // Sets this view's own height to exactly displayItemCount rows; for example, 3 rows of
            // 100 px give 300 px.
            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * displayItemCount));
        }
        return tv;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    /**
     * 中间一项深色，其余浅色
     */
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Uses the same rounding as the snap: with itemHeight 100 and offset 1, y=160 gives 1+1 =
        // 2, plus one for remainder 60 > 50, so child 3 is drawn dark.
        int position = y / itemHeight + offset;
        int remainder = y % itemHeight;
        if (remainder > itemHeight / 2) {
            position = position + 1;
        }
        int childSize = views.getChildCount();
        for (int i = 0; i < childSize; i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            itemView.setTextColor(i == position ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    private void onSeletedCallBack() {
        // The bound check keeps an index past the end of the padded list from reaching items.get.
        if (onWheelViewListener != null && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only the release starts snapping; scrollerTask waits out any fling that follows.
            initialY = getScrollY();
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // Passing a third of the fling speed keeps a flick from spinning through many rows.
        super.fling(velocityY / 3);
    }
}
