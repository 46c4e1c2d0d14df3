/*
 * Draws a drawable as a divider after each attached item of a linear RecyclerView. getItemOffsets
 * reserves the drawable's intrinsic height below each item in vertical lists, or its intrinsic
 * width to the right of each item in horizontal lists. onDraw then paints the drawable into that
 * reserved gap. The orientation must be one of the two LinearLayoutManager constants.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    private int mOrientation;

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    public DividerItemDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        // The drawable's intrinsic size sets both the reserved gap and the painted strip.
        mDivider = ContextCompat.getDrawable(context, drawableId);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Other values are rejected, so onDraw and getItemOffsets only ever meet the two cases
        // they branch on.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            // Any value that is not vertical is drawn as horizontal, which covers every case
            // because setOrientation admits only the two values.
            drawHorizontal(c, parent);
        }

    }

    /**
     * 绘制纵向 item 分割线
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        // The divider spans the padded width. For example, width 1080 with 16 px padding on each
        // side gives left 16 and right 1064.
        final int left = parent.getPaddingLeft();//获取可绘制视图的坐标
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView v = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin and is one intrinsic height tall.
            // For example, bottom 200, margin 0 and height 2 give 200 to 202, which falls inside
            // the offset from getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;//获取底部坐标
            final int bottom = top + mDivider.getIntrinsicHeight();//获取底部坐标
            mDivider.setBounds(left, top, right, bottom);//绘制  这几个坐标差异不多于getIntrinsicHeight个值

            mDivider.draw(canvas);//执行绘制
        }
    }

    /**
     * 绘制横向 item 分割线
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The same rule applies sideways: the strip starts after the right margin and is one
            // intrinsic width wide, spanning the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int rigth = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, rigth, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == VERTICAL_LIST) {
            // Only the bottom or right edge gets space, so the last item also gets a trailing
            // divider gap.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
