/*
 * Reserves a gap after each item in getItemOffsets and paints a line into that gap in onDraw. Both
 * use the same height, so the line fills the gap exactly. VERTICAL_LIST puts the gap under each
 * item; any other value puts it to the item's right.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin line between the rows (orientation 0: vertical list) or columns (1) of a RecyclerView,
 * optionally inset from the start and with its own colour.
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {

    public static final int VERTICAL_LIST = 0;
    public static final int HORIZONTAL_LIST = 1;

    private final int orientation;
    private final int height;
    private final int marginStart;
    private final Paint paint = new Paint();

    public RecyclerDivider(Context context, int orientation) {
        this(context, orientation, 0, 0xFFEEEEEE);
    }

    public RecyclerDivider(Context context, int orientation, int marginStart, int color) {
        this.orientation = orientation;
        this.marginStart = marginStart;
        // Half a dp, at least one pixel: density 3 gives 1.5, truncated to 1; density 4 gives 2;
        // density 1 gives 0, raised to 1.
        this.height = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == VERTICAL_LIST) {
            // Every item, the last one included, gets the bottom gap.
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so lines are drawn for on-screen items only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL_LIST) {
                int top = child.getBottom();
                // Starts marginStart past the left padding and ends at the right padding, so the
                // inset applies only at the start.
                c.drawRect(parent.getPaddingLeft() + marginStart, top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
            } else {
                int left = child.getRight();
                // In the horizontal case marginStart insets the line from the top instead.
                c.drawRect(left, parent.getPaddingTop() + marginStart, left + height, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
