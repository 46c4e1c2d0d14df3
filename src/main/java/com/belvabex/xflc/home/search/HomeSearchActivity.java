/*
 * Runs the home search screen: typing a word or tapping a hot or history word starts a search, and
 * the presenter's callbacks then switch the page between the hot/history panel, a results list and
 * a no-results layout. The results list is one RecyclerView whose header shows services and goods,
 * with the topic rows below; topics load page by page through the presenter. The field
 * searchContent is shared by every step: it is set before each request and read again by the
 * header, the history and load-more. Praise, comment and user-blocked events arrive over EventBus
 * between initialized and onDestroy and are passed to the presenter or trigger a fresh search.
 */
package com.belvabex.xflc.home.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.SearchProductView;
import com.braberel.utils.DeviceUtils;
import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.last.NeighboursLastAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页搜索：搜索前显示热门搜索和历史记录，搜索后显示服务、商品和邻里话题（话题可加载更多）。
 */
public class HomeSearchActivity extends MBaseActivity<HomeSearchContract.View, HomeSearchPresenter>
        implements HomeSearchContract.View, View.OnClickListener, NeighboursPraiseInterface {

    private EditText etSearch;
    private SearchProductView searchProductView;
    private View layoutSearchNothing;
    private RefreshRecyclerView resultList;
    private SearchResultHeader searchResultHeader;
    private NeighboursLastAdapter topicAdapter;
    /**
     * The adapter keeps this same list instance, so results are copied into it in place and the
     * field is never reassigned.
     */
    private final List<NeighbourDetailBean> topicList = new ArrayList<>();
    /**
     * The last searched term, null until the first search; load-more, result highlighting, history
     * and the re-search after a block all reuse it.
     */
    private String searchContent;

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_activity;
    }

    @Override
    protected void initInject() {
        mPresenter = new HomeSearchPresenter();
    }

    @Override
    protected void initialized() {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below only fire
        // while the screen exists.
        EventBus.getDefault().register(this);
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_cancel_search).setOnClickListener(this);
        searchProductView = (SearchProductView) findViewById(R.id.search_product_view);
        layoutSearchNothing = findViewById(R.id.layout_search_nothing);
        resultList = (RefreshRecyclerView) findViewById(R.id.search_result_list);

        // The header carries the service and goods results; wrapping topicAdapter puts it above
        // the topic rows in a single list.
        searchResultHeader = new SearchResultHeader(this);
        topicAdapter = new NeighboursLastAdapter(this, topicList);
        topicAdapter.setNeighboursPraiseInterface(this);
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(topicAdapter);
        adapter.addHeaderView(searchResultHeader);
        resultList.setLayoutManager(new RefreshLinearLayoutManager(this));
        resultList.setAdapter(adapter);
        resultList.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page only while the presenter reports more; otherwise it just
                // ends the load-more state so the footer doesn't keep spinning.
                if (mPresenter.getIsHasMore()) {
                    // false marks a next page rather than a refresh, and it reuses the stored
                    // term, not whatever is currently in the box.
                    mPresenter.getSearchResultList(mContext, false, searchContent);
                } else {
                    resultList.loadMoreComplete();
                }
            }
        });

        searchProductView.setOnTextClickListener(new SearchProductView.OnClickListener() {
            @Override
            public void onClick(String content) {
                // A tapped hot or history word replaces the box text, the caret moves to its end,
                // and the search runs at once.
                etSearch.setText(content);
                etSearch.setSelection(content.length());
                search(content);
            }

            @Override
            public void onTouchEvenet() {
                DeviceUtils.closeKeyBoard(etSearch, mContext);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the keyboard's search action and a hardware Enter key; a null event
                // comes from the soft keyboard, which only has an action id.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Trimming makes input of only spaces count as empty, so it shows the tip
                    // instead of searching.
                    String text = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.show(getString(R.string.main_search_empty_tip));
                    } else {
                        search(text);
                    }
                    // Returning true consumes the key even for empty input, so the default Enter
                    // handling doesn't act on it.
                    return true;
                }
                return false;
            }
        });
        mPresenter.getHotSearchList();
    }

    private void search(String content) {
        // The term is stored before the request so that setServerAndGoods and setHistorySearch,
        // which read it, see the new word; true asks for the first page.
        searchContent = content;
        topicAdapter.setSearchContent(content);
        DeviceUtils.closeKeyBoard(etSearch, mContext);
        mPresenter.getSearchResultList(mContext, true, content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_search) {
            // Hides the keyboard before finishing so it doesn't stay up over the previous screen.
            DeviceUtils.closeKeyBoard(etSearch, mContext);
            finish();
        }
        // The analytics call runs for every click, not only the cancel button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setHotSearch(List<String> list) {
        searchProductView.getHotSearchProductList(list);
    }

    @Override
    public void setServerAndGoods(List<IconBean> serverList, List<ProductDetailInfo> productList) {
        // A successful search hides the hot/history panel and the no-results layout and shows the
        // list; the term is passed so the header can mark it in the results.
        searchProductView.setVisibility(View.GONE);
        layoutSearchNothing.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        searchResultHeader.setServerResult(this, serverList, searchContent);
        searchResultHeader.setGoodsResult(this, productList, searchContent);
    }

    @Override
    public void setIsRefresh(boolean isHasMore, List<NeighbourDetailBean> topics) {
        // Replaces the topics rather than adding to them; a null list leaves the list empty, and
        // the list scrolls back to the top for the new search.
        topicList.clear();
        if (topics != null) {
            topicList.addAll(topics);
        }
        searchResultHeader.setTopicTitle(this, topicList);
        resultList.setCanLoadMore(isHasMore);
        resultList.notifyData();
        resultList.scrollToPosition(0);
    }

    @Override
    public void setLoadMore(boolean isHasMore, List<NeighbourDetailBean> topics) {
        // Also replaces the whole list instead of appending, so the topics passed here must
        // already include the earlier pages.
        topicList.clear();
        if (topics != null) {
            topicList.addAll(topics);
        }
        resultList.setCanLoadMore(isHasMore);
        resultList.notifyData();
        resultList.loadMoreComplete();
    }

    @Override
    public void setSearchNothing() {
        searchProductView.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        layoutSearchNothing.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHistorySearch() {
        // Saves the current term to the history first, then redraws the history panel so it shows
        // the new word.
        searchProductView.keepHistory(searchContent);
        searchProductView.setHistoryContent();
    }

    @Override
    public void updataComment(List<NeighbourDetailBean> list) {
        // Only redraws the rows from topicList; the list argument is not read here.
        resultList.notifyData();
    }

    @Override
    public void updataPrise(List<NeighbourDetailBean> list) {
        resultList.notifyData();
    }

    @Override
    public void neighboursPraise(String topicId, final int position) {
        // On success the presenter updates the praised row at this position; if the request fails
        // nothing changes locally.
        NeighbourDetailUtils.praise(mContext, topicId, "0", new SuccessListener() {
            @Override
            public void success() {
                mPresenter.updataPriseAdd(position);
            }
        });
    }

    @Override
    public void neighboursCancelPraise(String topicId, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext, topicId, new SuccessListener() {
            @Override
            public void success() {
                // The row at position is updated only after the server confirms the cancel.
                mPresenter.updataPriseCancel(position);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        // A comment made on another screen is handed to the presenter so the matching row here can
        // be updated.
        mPresenter.updataComment(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        mPresenter.updataPrise(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        // After a user is blocked the current search runs again from page one, but only if a
        // search has already been made.
        if (!TextUtils.isEmpty(searchContent)) {
            mPresenter.getSearchResultList(mContext, true, searchContent);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
