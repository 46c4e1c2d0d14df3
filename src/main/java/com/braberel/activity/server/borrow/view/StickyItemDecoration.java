/*
 * Draws a pinned copy of the current category header over the list after the rows are drawn. Each
 * frame it finds the nearest header at or above the first visible row and binds it into a holder
 * kept between frames. It shifts that copy up when the next visible header would overlap it. The
 * holder is created and bound through the list's adapter, so the pinned view looks like a normal
 * header row.
 */
package com.braberel.activity.server.borrow.view;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.activity.server.borrow.bean.ToolsBean;

/**
 * Keeps the category header of the rows on top pinned at the top of the tools list; the next
 * category's header pushes it up as it arrives. Header rows are the rows whose view type is not
 * ToolsBean.ITEM_TYPE_GOODS; the pinned copy is made and bound by the list's own adapter.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reused across frames and replaced only when the header's view type changes.
     */
    private RecyclerView.ViewHolder stickyHolder;
    /**
     * -1 matches no view type, so the first bindHeader always creates a holder.
     */
    private int stickyViewType = -1;

    public StickyItemDecoration() {
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // There is nothing to draw for a list with no adapter or no rows.
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        // The first child can lack an adapter position, and then nothing is pinned this frame.
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = -1;
        // Walks back from the first visible row to the nearest header. If no header lies at or
        // above it, headerPosition stays -1.
        for (int i = firstPosition; i >= 0; i--) {
            if (adapter.getItemViewType(i) != ToolsBean.ITEM_TYPE_GOODS) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition < 0) {
            return;
        }
        View header = bindHeader(parent, adapter, headerPosition);
        // The next header on screen pushes the pinned one up.
        int offset = 0;
        // Starts at the second child, because the first is the one the pinned header covers.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) != ToolsBean.ITEM_TYPE_GOODS) {
                // Example: with header height 40 and the next header's top at 25, offset is -15
                // and the pinned header moves 15 pixels up. At a top of 40 or more the offset
                // stays 0.
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                // Only the first header below the top row affects the offset.
                break;
            }
        }
        // The canvas is saved and restored so the translation does not carry into later drawing.
        c.save();
        // Shifted by the left padding because the header was measured to the width inside the
        // padding.
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View bindHeader(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        int viewType = adapter.getItemViewType(position);
        if (stickyHolder == null || stickyViewType != viewType) {
            stickyHolder = adapter.onCreateViewHolder(parent, viewType);
            stickyViewType = viewType;
        }
        // Rebound every frame so a reused holder shows the current category.
        adapter.onBindViewHolder(stickyHolder, position);
        View header = stickyHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A fixed positive height in the layout params is kept exactly; otherwise the header
        // measures its own content height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // Laid out at 0,0; onDrawOver places it on screen with the canvas translation.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
