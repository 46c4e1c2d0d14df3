/*
 * Tells a GridLayoutManager to give each header and footer position of the wrapping adapter
 * spanSize columns and each inner item one column, so spanSize should equal the grid's span count
 * for a full row.
 */
package com.braberel.view.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格列表中头部、底部占满一整行
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int mSpanSize;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isHeader(position) || adapter.isFooter(position);
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}
