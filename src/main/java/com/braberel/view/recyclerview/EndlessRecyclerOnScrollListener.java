/*
 * A RecyclerView scroll listener meant to be subclassed. onScrolled records the last visible
 * position and a running vertical scroll total and hands both to overridable hooks.
 * onScrollStateChanged reads that position to decide when to call onLoadNextPage. All three hooks
 * do nothing by default.
 */
package com.braberel.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 滚动停在最后一项时回调 onLoadNextPage，子类在其中加载下一页
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int lastVisibleItemPosition;
    private int currentScrollState = 0;
    private int scrollYLength;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is tested first because it extends LinearLayoutManager; any other
        // layout manager leaves the previous value in place.
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // Each span column reports its own last visible item, and the largest is taken; for
            // example, {17, 19} gives 19.
            int[] positions = manager.findLastVisibleItemPositions(null);
            int max = positions[0];
            for (int value : positions) {
                max = Math.max(max, value);
            }
            lastVisibleItemPosition = max;
        }
        // A running sum of dy since this listener was created; nothing here ever resets it.
        scrollYLength += dy;
        scrollYLength(scrollYLength);
        currentVisiblePosition(lastVisibleItemPosition);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        currentScrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Uses the position stored by the latest onScrolled. With 20 items, the call fires only if
        // position 19 was then visible. It fires again on every stop at the bottom, so subclasses
        // need their own guard against repeated loads.
        if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItemPosition >= totalItemCount - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * 累计的纵向滚动距离
     */
    public void scrollYLength(int scrollYLength) {
    }

    /**
     * 当前最后一个可见项的位置
     */
    public void currentVisiblePosition(int mCurrentVisibleItemPosition) {
    }

    /**
     * 到达底部
     */
    public void onLoadNextPage(View view) {
    }
}
