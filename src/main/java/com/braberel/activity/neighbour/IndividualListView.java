package com.braberel.activity.neighbour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.utils.JSONHelper;
import com.belvabex.common.view.ProgressWheel;

import org.json.JSONObject;

/**
 * List view whose header background image stretches when pulled down and springs back on release,
 * with a footer spinner for loading more; the list registers itself as its own scroll listener and
 * forwards events to any listener set from outside.
 */
public class IndividualListView extends ListView implements AbsListView.OnScrollListener {

    private Context mContext;
    private View headView;
    private int count_hintHeigh = 0;
    private LayoutInflater mInflater;
    private RelativeLayout mFooterView;
    private ProgressWheel mProgressBarLoadMore;

    private int mCurrentScrollState;
    private OnScrollListener mOnScrollListener = null;
    private boolean mIsLoadingMore = false;
    private boolean mCanLoadMore = true;

    private MyWorkRoomActivity activity;
    private Scroller mScroller;
    private View bgView;
    private int bgViewH;
    private int top;
    private float startY;
    private float currentY;
    private boolean scrollerType;
    private boolean mRefreshFired;
    /**
     * Stretch threshold in pixels: 0.15625 of the screen height, e.g. 1920 gives 300. The
     * spring-back only resizes the image above this height, and the growth beyond its resting
     * height must also exceed it to trigger a refresh.
     */
    private int yAxlsScroll = (int) (MainApp.height * 0.15625);
    private TouchTool tool;
    /**
     * Extra pixels the header image may grow past its bottom while being pulled.
     */
    private static final int len = 200;

    private MuNeighInfoActivity mActivity;

    public void setmActivity(MuNeighInfoActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 下拉时拉伸头部背景图，松手后回弹
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            int action = ev.getAction();
            // The header is looked up from whichever activity was set, on every event; if neither
            // is set and setHeadView was never called, the null access is caught below and the
            // touch passes on unchanged.
            if (mActivity != null){
                headView = mActivity.getHeadview();
            } else if (activity != null) {
                headView = activity.getHeadview();
            }
            bgView = (ImageView) headView.findViewById(R.id.bg_img);
            currentY = ev.getY();
            // While the spring-back animation runs, touches go straight to the list so the image
            // is not resized mid-animation.
            if (!mScroller.isFinished()) {
                return super.dispatchTouchEvent(ev);

            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    top = bgView.getBottom();
                    bgViewH = bgView.getHeight();
                    startY = currentY;
                    // Maps finger travel onto a height between the image's current bottom and that
                    // bottom plus len.
                    tool = new TouchTool(bgView.getLeft(), bgView.getBottom(), bgView.getLeft(), bgView.getBottom() + len);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once the header has scrolled partly off screen, pulling only scrolls the
                    // list and leaves the image alone.
                    if (headView.getTop() < 0)
                        break;
                    float heightMax = MainApp.height * 1;
                    if (tool != null) {
                        float distance = currentY - startY;
                        // Drag distance is capped at one screen height.
                        distance = distance > heightMax ? heightMax : distance;
                        int height = tool.getScrollY(distance);
                        // Only heights between the resting bottom and the header bottom plus len
                        // are applied, so the image never shrinks below rest or overshoots.
                        if (height >= top && height <= headView.getBottom() + len)
                            bgView.setLayoutParams(new RelativeLayout.LayoutParams(bgView.getWidth(), height));
                    }
                    scrollerType = false;
                    break;
                case MotionEvent.ACTION_UP:
                    scrollerType = true;
                    mRefreshFired = false;
                    // Animates the bottom edge from its stretched position back to the height
                    // recorded on ACTION_DOWN over 400 ms; computeScroll drives the frames.
                    mScroller.startScroll(bgView.getLeft(), bgView.getBottom(), 0 - bgView.getLeft(), bgViewH
                            - bgView.getBottom(), 400);
                    invalidate();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame lays the image out at the animated height. Only during a release animation,
        // and only while that height is still above yAxlsScroll, is the size also written into its
        // layout params, and a refresh fires if the stretch past rest exceeds yAxlsScroll.
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            bgView.layout(0, 0, x + bgView.getWidth(), y);
            invalidate();
            if (!mScroller.isFinished() && scrollerType && y > yAxlsScroll) {
                bgView.setLayoutParams(new RelativeLayout.LayoutParams(bgView.getWidth(), y));
                if (mListViewListener != null && !mRefreshFired) {
                    if (bgView.getHeight() - bgViewH > yAxlsScroll) {
                        mRefreshFired = true;
                        mListViewListener.onRefresh();
                    }
                }
            }
        }
    }

    private ListViewListener mListViewListener;

    public IndividualListView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        // Registers itself through super because the overridden setOnScrollListener only stores
        // the outside listener.
        super.setOnScrollListener(this);
        mContext = context;
        init(mContext);
        mScroller = new Scroller(mContext);
    }

    /**
     * The chained constructor has already run init, so it is not run again here; that would add a
     * second load-more footer.
     */
    public IndividualListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
        mContext = context;
        mScroller = new Scroller(mContext);

    }

    public IndividualListView(Context context) {
        this(context, null);
        mContext = context;
        mScroller = new Scroller(mContext);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (mListViewListener != null) {
            // When every row fits on screen there is nothing to page in, so the spinner is hidden.
            if (visibleItemCount == totalItemCount) {
                mProgressBarLoadMore.setVisibility(View.GONE);
                return;
            }

            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
            // Load-more fires once the last row is visible during a user scroll, and not again
            // until onLoadMoreComplete clears mIsLoadingMore.
            if (mIsLoadingMore == false && loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
                if (!mCanLoadMore) {
                    return;
                }
                mProgressBarLoadMore.setVisibility(View.VISIBLE);
                mIsLoadingMore = true;
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        mCurrentScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 初始化加载更多的底部视图
     */
    private void init(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFooterView = (RelativeLayout) mInflater.inflate(R.layout.load_more_footer, this, false);

        mProgressBarLoadMore = (ProgressWheel) mFooterView.findViewById(R.id.load_more_progressBar);

        // The footer is not selectable, so tapping it triggers no item click.
        addFooterView(mFooterView, null, false);
        super.setOnScrollListener(this);

    }

    public void setmListViewListener(ListViewListener mListViewListener) {
        this.mListViewListener = mListViewListener;
    }

    public interface ListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }

    /**
     * Stores the outside listener instead of replacing this view as the list's scroll listener, so
     * load-more detection keeps working.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
    }

    public int getCount_hintHeigh() {
        return count_hintHeigh;
    }

    public void setActivity(MyWorkRoomActivity mActivity) {
        this.activity = mActivity;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    /**** 分页部分 ****/
    private int curPage = 1;// 当前页
    private int row = 20;// 每页的最大条数
    private int maxRow = 0;// 最大条数
    private int maxPage = 0;// 最大页数
    /**
     * "1" marks the first query of a fresh search; addPage switches it to "2" for the following
     * pages.
     */
    private String executeSearch = "1";

    /**
     * 加载更多时回调
     */
    public void onLoadMore() {
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    /**
     * 加载更多完成
     */
    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mProgressBarLoadMore.setVisibility(View.GONE);
    }

    /**
     * 重置页码
     */
    public void resetPage() {
        curPage = 1;
        row = 20;// 每页的最大条数
        maxRow = 0;// 最大条数
        maxPage = 0;// 最大页数
        executeSearch = "1";
    }

    /**
     * 加入分页参数
     */
    public void addPageParams(RequestParams params) {
        params.put("curPage", curPage + "");
        params.put("executeSearch", executeSearch);
        params.put("maxRow", maxRow + "");
        params.put("row", row + "");
    }

    /**
     * 修改页码
     */
    public void changePage(JSONObject object) {
        curPage = JSONHelper.getInt(object, "curPage");
        maxRow = JSONHelper.getInt(object, "maxRow");
    }

    /**
     * 页码递增
     */
    public void addPage() {
        executeSearch = "2";
        curPage++;
    }

    /**
     * 是否拥有下一页
     */
    public boolean isNextPage(JSONObject object) {
        int nextPage = JSONHelper.getInt(object, "nextPage");
        // The first request after a reset always counts as having data; after that, the server's
        // nextPage must be at least the current page.
        return curPage <= nextPage || executeSearch.equals("1");
    }
}
