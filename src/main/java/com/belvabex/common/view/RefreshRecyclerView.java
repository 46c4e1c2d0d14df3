/*
 * Watches scrolling and asks the listener for more data once the last item is visible. A forward
 * scroll and the scroll coming to rest both run checkLoadMore. It fires at most once per load
 * because it sets isLoadingMore before calling the listener, and only loadMoreComplete clears it.
 * Callers must call loadMoreComplete after each load, or no further load is ever requested. They
 * should call setCanLoadMore(false) when the data is exhausted.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A RecyclerView that loads more: when the list is scrolled to its last item and more can be loaded,
 * it calls {@link LoadDataListener#onLoadMore()} once, until {@link #loadMoreComplete()}.
 */
public class RefreshRecyclerView extends RecyclerView {

    private LoadDataListener loadDataListener;
    /**
     * Starts true, so loading more is allowed until setCanLoadMore(false) is called.
     */
    private boolean canLoadMore = true;
    private boolean isLoadingMore = false;

    public RefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a positive dy counts (content moving towards its end); backward scrolls
                // never trigger a load.
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Checked again when scrolling stops, which catches a fling that ends on the last
                // item.
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
    }

    /** The data changed: redraws the list. */
    public void notifyData() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private void checkLoadMore() {
        if (loadDataListener == null || !canLoadMore || isLoadingMore || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        // Example: with 20 items, a last visible position of 19 fires the load; an empty adapter
        // never does.
        if (count > 0 && lastVisiblePosition() >= count - 1) {
            // Set before the call, so a scroll event arriving during the load cannot fire a second
            // request.
            isLoadingMore = true;
            loadDataListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // One position per span; the largest is the furthest item shown.
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        // Any other layout manager gives -1, which never reaches count - 1 for a non-empty list,
        // so no load fires.
        return -1;
    }

    public interface LoadDataListener {
        void onLoadMore();
    }
}
