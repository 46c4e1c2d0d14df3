/*
 * A LoadMoreListView with nested scrolling switched on in every constructor, so a coordinating
 * parent such as CoordinatorLayout receives its scroll deltas.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可放在 CoordinatorLayout / NestedScrollView 中联动滚动的加载更多列表
 */
public class NestedListView extends LoadMoreListView {

    public NestedListView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);
    }
}
