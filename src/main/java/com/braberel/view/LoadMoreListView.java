/*
 * A ListView with a fixed progress footer that calls OnLoadMoreListener.onLoadMore once a scroll
 * shows the last row. The view registers itself as the real scroll listener and forwards each
 * event to any listener set through setOnScrollListener. The scroll state tracked in
 * onScrollStateChanged lets onScroll ignore calls that happen while idle. The paging helpers keep
 * the same curPage, maxRow and executeSearch cycle for request params.
 */
package com.braberel.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.utils.JSONHelper;
import com.belvabex.common.view.ProgressWheel;

import java.util.Map;

import org.json.JSONObject;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = "LoadMoreListView";
    private RelativeLayout mFooterView;
    private LayoutInflater mInflater;
    private ProgressWheel mProgressBarLoadMore;
    /**
     * 加载更多回调
     */
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mCurrentScrollState;
    private OnScrollListener mOnScrollListener;
    private int curPage = 1;
    private int row = 20;
    private int maxRow = 0;
    private int maxPage = 0;

    private String executeSearch = "1";

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void resetPage() {
        curPage = 1;
        row = 20;
        maxRow = 0;
        maxPage = 0;
        executeSearch = "1";
    }

    /**
     * This overload sends only curPage and a fixed page size of 20, not executeSearch or maxRow.
     */
    public void addPageParams(Map<String, String> params) {
        params.put("curPage", "" + curPage);
        params.put("pageSize", "20");
    }

    public void addPageParams(RequestParams params) {
        params.put("curPage", "" + curPage);
        params.put("executeSearch", executeSearch);
        params.put("maxRow", "" + maxRow);
        params.put("row", "" + row);
    }

    public void changePage(JSONObject json) {
        curPage = JSONHelper.getInt(json, "curPage");
        maxRow = JSONHelper.getInt(json, "maxRow");
    }

    public void addPage() {
        executeSearch = "2";
        curPage++;
    }

    public boolean isNextPage(JSONObject json) {

        if (curPage <= JSONHelper.getInt(json, "nextPage")
                || executeSearch.equals("1"))
            return true;

        return false;
    }

    private void init(Context context) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFooterView = (RelativeLayout) mInflater.inflate(
                R.layout.load_more_footer, this, false);
        mProgressBarLoadMore = (ProgressWheel) mFooterView
                .findViewById(R.id.load_more_progressBar);
        addFooterView(mFooterView);
        // Calling super bypasses the override below, so the list itself receives scroll events.
        super.setOnScrollListener(this);
    }

    public RelativeLayout getmFooterView() {
        return mFooterView;
    }

    public void setmFooterView(RelativeLayout mFooterView) {
        this.mFooterView = mFooterView;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the listener instead of registering it, so it gets events only through the
        // forwarding in onScroll and onScrollStateChanged.
        mOnScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
        if (mOnLoadMoreListener != null) {
            // When every row, footer included, fits on screen, no load is triggered by scrolling
            // and the spinner stays hidden.
            if(visibleItemCount==totalItemCount) {
                mProgressBarLoadMore.setVisibility(View.GONE);
            }else{
                // Example: first 10, visible 8, total 18 gives 18 >= 18, so the end is reached.
                boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

                // Requires a non-idle state, so onScroll calls from layout or data changes while
                // idle do not start a load.
                if (!mIsLoadingMore && loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
                    if (!mCanLoadMore) {
                        return;
                    }
                    mProgressBarLoadMore.setVisibility(View.VISIBLE);
                    mIsLoadingMore = true;
                    onLoadMore();
                }
            }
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
     * Same loading guard as the recycler version: set here and cleared only by onLoadMoreComplete.
     */
    private boolean mIsLoadingMore = false;
    private boolean mCanLoadMore = true;

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public void onLoadMore() {
        Log.d(TAG, "onLoadMore");
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        // Below API 20 the footer's spinner is made INVISIBLE, so it keeps its space; on later
        // versions it is removed with GONE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            mProgressBarLoadMore.setVisibility(View.INVISIBLE);
        } else {
            mProgressBarLoadMore.setVisibility(View.GONE);
        }
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
}
