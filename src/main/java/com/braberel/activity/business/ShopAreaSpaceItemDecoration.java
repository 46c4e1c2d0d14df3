/*
 * Adds gaps around RecyclerView items: every item gets space above it, and items whose adapter
 * position is not a multiple of three, such as 1, 2, 4 and 5, also get space on the right.
 */
package com.braberel.activity.business;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ShopAreaSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public ShopAreaSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) % 3 != 0) {
            outRect.right = space;
        }
        outRect.top = space;
    }
}
