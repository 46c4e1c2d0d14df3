/*
 * Spaces a four-column RecyclerView grid so the first and last columns sit flush to the edges and
 * the leftover screen width becomes the gap between columns. The constructor computes the gap once
 * from the display width, and getItemOffsets hands out half-gaps by column.
 */
package com.braberel.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;

public class Grid4ItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public Grid4ItemDecoration(Context context, int paddingDp,
                               int paddingOfContentDp) {
        //remaining width, shared by the 3 gaps between 4 columns
        int width = DeviceUtils.getDisplayWidth(context) - PixelUtils.dp2px(context, paddingDp * 4 + paddingOfContentDp * 2);
        // Example: on a 1080 px screen where the padding sum converts to 810 px, width is 270 and
        // space is 90, so each half-gap is 45; integer division drops any remainder.
        this.space = width / 3;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column is the layout position mod 4, which holds only when the span count is 4 and
        // every item spans one cell.
        if (parent.getChildLayoutPosition(view) % 4 == 0) {//第一列紧靠左
            outRect.left = 0;
            outRect.right = space / 2;
        } else if (parent.getChildLayoutPosition(view) % 4 == 1) {
            outRect.left = space / 2;
            outRect.right = space / 2;
        } else if (parent.getChildLayoutPosition(view) % 4 == 2) {
            outRect.left = space / 2;
            outRect.right = space / 2;
        } else if (parent.getChildLayoutPosition(view) % 4 == 3) {//第四列紧靠右
            outRect.left = space / 2;
            outRect.right = 0;
        }

    }
}
