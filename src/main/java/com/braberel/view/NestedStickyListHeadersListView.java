/*
 * A StickyListHeadersListView that, in every constructor, turns on nested scrolling for the list
 * it wraps.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 可放在 CoordinatorLayout / NestedScrollView 中联动滚动的吸顶分组列表
 */
public class NestedStickyListHeadersListView extends StickyListHeadersListView {

    public NestedStickyListHeadersListView(Context context) {
        super(context);
        // The flag goes on the inner list from getWrappedList, because that list, not this
        // wrapping container, is the view that scrolls and dispatches the nested scroll events.
        getWrappedList().setNestedScrollingEnabled(true);
    }

    public NestedStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getWrappedList().setNestedScrollingEnabled(true);
    }

    public NestedStickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getWrappedList().setNestedScrollingEnabled(true);
    }
}
