/*
 * A ListView that asks its OnLoadMoreListener for the next page when the user scrolls to the
 * bottom, showing a centred spinner in a non-selectable footer meanwhile. The view registers
 * itself as its own scroll listener and forwards both scroll callbacks to any listener set from
 * outside. mIsLoadingMore blocks repeat requests until onLoadMoreComplete is called. mCanLoadMore,
 * set by the caller from the paging result, stops requests until it is set again or resetPage
 * runs.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * 滑到底部自动加载下一页的 ListView（分页由调用方按接口返回的 hasMore 控制）
 */
public class LoadMoreListViewNew extends ListView implements AbsListView.OnScrollListener {

    private ProgressBar mProgressBarLoadMore;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnScrollListener mOnScrollListener;
    private int mCurrentScrollState;
    private boolean mIsLoadingMore = false;
    private boolean mCanLoadMore = true;

    public LoadMoreListViewNew(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        FrameLayout footer = new FrameLayout(context);
        mProgressBarLoadMore = new ProgressBar(context);
        mProgressBarLoadMore.setVisibility(View.GONE);
        footer.addView(mProgressBarLoadMore, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addFooterView(footer, null, false);
        // Goes through super because the override below only stores the external listener; without
        // this the list would never receive its own scroll events.
        super.setOnScrollListener(this);
    }

    /**
     * 重新从第一页加载：允许再次加载更多
     */
    public void resetPage() {
        mIsLoadingMore = false;
        mCanLoadMore = true;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Skips when every row fits on screen, so a short first page that needs no scrolling never
        // triggers a load; totalItemCount includes the footer.
        if (mOnLoadMoreListener == null || visibleItemCount == totalItemCount) {
            return;
        }
        // True once the last row, which is the footer, is on screen; for example, first 8 +
        // visible 5 >= total 13.
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
        // Requiring a non-idle scroll state means only a user scroll or fling starts a load, not a
        // layout pass or data change that happens to land at the bottom.
        if (!mIsLoadingMore && loadMore && mCurrentScrollState != SCROLL_STATE_IDLE && mCanLoadMore) {
            mProgressBarLoadMore.setVisibility(View.VISIBLE);
            mIsLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mCurrentScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 本页加载结束
     */
    public void onLoadMoreComplete() {
        // Must be called after every onLoadMore, whether it succeeded or failed, or no further
        // page will ever be requested.
        mIsLoadingMore = false;
        mProgressBarLoadMore.setVisibility(View.GONE);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
