/*
 * Drives a LoadingFooter at the end of a RecyclerView whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter. The first setFooterViewState adds the footer if needed, sets
 * its state and scrolls to it. The second overload and getFooterViewState only work on a footer
 * that already exists. Any other adapter type is ignored, and getFooterViewState then reports
 * Normal.
 */
package com.braberel.utils;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.braberel.view.recyclerview.LoadingFooter;

/**
 * 列表底部 LoadingFooter 的状态（列表的 Adapter 须为 HeaderAndFooterRecyclerViewAdapter）
 */
public class RecyclerViewStateUtils {

    /**
     * 设置底部状态；数据不满一页时不显示底部。网络错误时点击底部回调 errorListener
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        // A finishing Activity is skipped, so no footer is added to a closing screen.
        if (instance == null || instance.isFinishing()) {
            return;
        }
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        // Counts only the inner adapter's items, without headers or footers. With pageSize 20 and
        // 12 items nothing is shown, since a short page means there is no more data.
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footerView;
        // An existing footer is reused; the cast requires the adapter's footer to be a
        // LoadingFooter.
        if (adapter.getFooterViewsCount() > 0) {
            footerView = (LoadingFooter) adapter.getFooterView();
        } else {
            footerView = new LoadingFooter(instance);
            adapter.addFooterView(footerView);
        }
        footerView.setState(state);
        // The listener is set only for NetWorkError; other states leave any earlier listener in
        // place.
        if (state == LoadingFooter.State.NetWorkError) {
            footerView.setOnClickListener(errorListener);
        }
        // The last adapter position is the footer, so scrolling there brings the new state into
        // view.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * 只改已有底部的状态
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            // This overload never adds a footer, so it has no effect until the first overload has
            // added one.
            if (adapter.getFooterViewsCount() > 0) {
                ((LoadingFooter) adapter.getFooterView()).setState(state);
            }
        }
    }

    /**
     * 底部状态，没有底部时为 Normal
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            if (adapter.getFooterViewsCount() > 0) {
                return ((LoadingFooter) adapter.getFooterView()).getState();
            }
        }
        return LoadingFooter.State.Normal;
    }
}
