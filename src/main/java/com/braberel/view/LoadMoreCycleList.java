/*
 * A RecyclerView that adds a progress footer to its adapter and asks a listener for the next page
 * when scrolling settles on a fully visible last item. It also keeps paging state that callers
 * copy into request params with addPageParams, update from the response with changePage, and
 * advance with addPage. mIsLoadingMore blocks new loads until onLoadMoreComplete runs, and
 * setCanLoadMore(false) stops them.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.RecycleBaseAdapter;
import com.braberel.utils.JSONHelper;
import com.belvabex.common.view.ProgressWheel;

import org.json.JSONObject;

public class LoadMoreCycleList extends RecyclerView {
    RecycleBaseAdapter mAdapter;
    private ProgressWheel mProgressBarLoadMore;
    private RelativeLayout mFooterView;
    /**
     * Set when startLoad is called and cleared only by onLoadMoreComplete, so that call is needed
     * after every page or no further load starts.
     */
    private boolean mIsLoadingMore = false;
    private boolean mCanLoadMore = true;
    private LoadNextPageListener onLoadNextPageListener;

    private int curPage = 1;
    private int row = 20;
    private int maxRow = 0;
    private int maxPage = 0;
    /**
     * "1" marks a first query; addPage switches it to "2" and resetPage switches it back.
     */
    private String executeSearch = "1";

    public LoadMoreCycleList(Context context) {
        super(context);
        init(context);
    }


    public LoadMoreCycleList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreCycleList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LoadNextPageListener getOnLoadNextPageListener() {
        return onLoadNextPageListener;
    }

    public void setOnLoadNextPageListener(LoadNextPageListener onLoadNextPageListener) {
        this.onLoadNextPageListener = onLoadNextPageListener;
    }

    public RecycleBaseAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Must be called before any scroll settles, because the scroll listener uses
     * mProgressBarLoadMore without a null check.
     */
    public void setmAdapter(RecycleBaseAdapter mAdapter) {
        this.mAdapter = mAdapter;
        mFooterView = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.load_more_footer, this, false);
        mProgressBarLoadMore = (ProgressWheel) mFooterView.findViewById(R.id.load_more_progressBar);
        mAdapter.addFooter(mFooterView);
        setAdapter(mAdapter);
    }


    public void setmAdapter(RecycleBaseAdapter mAdapter, View mheadview) {
        this.mAdapter = mAdapter;
        mFooterView = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.load_more_footer, this, false);
        mProgressBarLoadMore = (ProgressWheel) mFooterView.findViewById(R.id.load_more_progressBar);
        mAdapter.addHeader(mheadview);
        // The header is added before the footer.
        mAdapter.addFooter(mFooterView);
        setAdapter(mAdapter);
    }


    public void setmFooterView(RelativeLayout mFooterView) {
        mProgressBarLoadMore = (ProgressWheel) ((RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.load_more_footer, this, false)).findViewById(R.id.load_more_progressBar);
    }

    private void init(Context context) {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the most recent onScrolled, read when the scroll settles.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (onLoadNextPageListener != null) {
                    onLoadNextPageListener.onScrollStateChanged(recyclerView, newState);
                }
                // Any layout manager that is not a LinearLayoutManager, or a subclass of it,
                // throws a ClassCastException here.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // Fewer than 20 items, the default row size, counts as one short page: the
                    // spinner is hidden and nothing loads.
                    if (totalItemCount < 20) {
                        mProgressBarLoadMore
                                .setVisibility(View.GONE);
                        return;
                    }
                    // Both conditions are needed: the last item is fully visible and the last
                    // movement went toward the end. Settling there after a backward scroll starts
                    // no load.
                    if (lastVisibleItem == (totalItemCount - 1)
                            && isSlidingToLast) {
                        //加载更多功能的代码
                        if (!mCanLoadMore) {//没有更多了
                            noMore();
                            return;
                        }
                        if (!mIsLoadingMore
                                && onLoadNextPageListener != null
                                && mCanLoadMore) {
                            mProgressBarLoadMore.setVisibility(View.VISIBLE);
                            mIsLoadingMore = true;
                            onLoadNextPageListener.startLoad();
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (onLoadNextPageListener != null) {
                    onLoadNextPageListener.onScrolled(recyclerView, dx, dy);
                }
                // A dy of 0 counts as not sliding toward the end.
                if (dy > 0) {
                    // 大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }

            }
        });

    }

    public boolean isNextPage(JSONObject json) {

        // Always true for a first query. Otherwise true while curPage is at most the response's
        // nextPage: curPage 3 with nextPage 3 gives true, with nextPage 2 gives false.
        if (curPage <= JSONHelper.getInt(json, "nextPage")
                || executeSearch.equals("1"))
            return true;

        return false;
    }


    public void setCanLoadMore(boolean mCanLoadMore) {
        this.mCanLoadMore = mCanLoadMore;
    }

    public void noMore() {

    }

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mProgressBarLoadMore.setVisibility(View.GONE);
    }

    public void resetPage() {
        curPage = 1;
        row = 20;
        maxRow = 0;
        maxPage = 0;
        executeSearch = "1";
    }

    /**
     * All four values are sent as strings.
     */
    public void addPageParams(RequestParams params) {
        params.put("curPage", "" + curPage);
        params.put("executeSearch", executeSearch);
        params.put("maxRow", "" + maxRow);
        params.put("row", "" + row);
    }

    /**
     * Overwrites local state with the server's own curPage and maxRow.
     */
    public void changePage(JSONObject json) {
        curPage = JSONHelper.getInt(json, "curPage");
        maxRow = JSONHelper.getInt(json, "maxRow");
    }

    /**
     * Call after a page succeeds, so the next addPageParams asks for the following page as a
     * follow-up query.
     */
    public void addPage() {
        executeSearch = "2";
        curPage++;
    }


    public interface LoadNextPageListener {
        void onScrolled(RecyclerView recyclerView, int dx,
                        int dy);

        void onScrollStateChanged(RecyclerView recyclerView,
                                  int newState);

        void startLoad();
    }

}
