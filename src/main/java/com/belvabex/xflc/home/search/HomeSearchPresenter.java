/*
 * Runs a keyword search in two stages: a refresh first asks for matching services and products,
 * then asks for the first topic page, whether that first call succeeds or fails. A load-more skips
 * the first stage and asks only for the next topic page, so the service and product lists from the
 * last refresh are reused. All results live in fields, and the view is always handed those fields,
 * never a single response. The like and comment updaters change topicList in place and redraw from
 * it. Hot search terms are fetched separately and cached, only to tag the analytics event sent
 * after each topic page.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.utils.SenSorsUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Presenter for the home search screen. It keeps the last server and product results and every
 * loaded topic page so later like, comment and paging events can change them in place.
 */
public class HomeSearchPresenter extends HomeSearchContract.Presenter {

    private SimpleResp<ServerAndGoodsResp> serverAndGoodsResp = new SimpleResp<>();
    /**
     * Holds the loaded topic pages in request order, so the positions given to updataPriseAdd and
     * updataPriseCancel index straight into it.
     */
    private List<NeighbourDetailBean> topicList = new ArrayList<>();
    /**
     * This and productList are replaced whole on each refresh and kept untouched by load-more, so
     * the header still gets them for later pages.
     */
    private List<IconBean> serverList = new ArrayList<>();
    private List<ProductDetailInfo> productList = new ArrayList<>();
    /**
     * Taken from the page result of the last topic page that had data; a failed page or one
     * without data leaves the previous value.
     */
    boolean isHasMore = false;
    /**
     * Filled by getHotSearchList and read only to mark whether a searched keyword was a hot term.
     */
    List<String> hotList = new ArrayList<>();
    private MainFramentService apiService;
    @Inject
    public HomeSearchPresenter() {
        apiService = RetrofitManager.createService(MainFramentService.class);
    }

    @Override
    protected void request() {

    }

    @Override
    protected void getHotSearchList() {
        // Only onSuccess is overridden, so on failure hotList keeps whatever an earlier call
        // stored.
        AdvancedRetrofitHelper.enqueue(this, apiService.getHotSearchList(), new SimpleRetrofitCallback<SimpleListResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> response) {
                        // Clearing first makes each response replace the cached terms instead of
                        // piling onto them.
                        hotList.clear();
                        hotList.addAll(response.getData());
                        getView().setHotSearch(response.getData());
                    }
                });
    }

    @Override
    protected boolean getIsHasMore() {
        return isHasMore;
    }

    @Override
    protected void getSearchResultList(Context context, boolean isRefresh, String content) {
        // A null or empty keyword returns before the progress dialog opens, so no dialog is left
        // waiting for a callback.
        if (TextUtils.isEmpty(content)) return;
        // The dialog is closed only in getTopicList's callbacks, which is why every branch below
        // ends by calling getTopicList.
        ProgressDialogUtils.showProgress(mContext);

        if (isRefresh) {
            Map<String, String> map = new HashMap<>();
            map.put("keyword", content);
            AdvancedRetrofitHelper.enqueue(this, apiService.searchGoodsAndServer(map), new SimpleRetrofitCallback<SimpleResp<ServerAndGoodsResp>>() {
                @Override
                public void onSuccess(Call<SimpleResp<ServerAndGoodsResp>> call, SimpleResp<ServerAndGoodsResp> response) {
                    super.onSuccess(call, response);
                    // A response without data empties both lists, so results from an earlier
                    // keyword are not shown for this one.
                    if (response.getData() != null) {
                        serverList = response.getData().getServerList();
                        productList = response.getData().getProductList();
                    } else {
                        serverList = new ArrayList<>();
                        productList = new ArrayList<>();
                    }
                    // Topics are asked for only after this answer arrives, so the view is drawn
                    // once with all three result kinds.
                    getTopicList(context, isRefresh, content);
                }

                @Override
                public void onError(Call<SimpleResp<ServerAndGoodsResp>> call, String errorCode, String errorMessage) {
                    // On error the service and product lists keep their values from the previous
                    // search, and the topic request still runs.
                    getTopicList(context, isRefresh, content);
                }
            });
        } else {
            getTopicList(context, isRefresh, content);
        }

    }


    @Override
    protected void updataComment(CommentEvent event) {
        // With a null or empty list nothing happens and the view is not told.
        if (CollectionUtils.hasData(topicList)) {
            for (int i = 0; i < topicList.size(); i++) {
                // Every entry whose id matches gets one more comment, and the view is redrawn once
                // per match.
                if (topicList.get(i).getNeighborId().equals(event.neighboursId)) {
                    int number = topicList.get(i).getTopicCommentNumber();
                    number = number + 1;
                    topicList.get(i).setTopicCommentNumber(number);
                    getView().updataComment(topicList);
                }
            }
        }
    }

    @Override
    protected void updataPrise( NeighbourListActionEvent event) {
        for(int i = 0; i < topicList.size(); i ++){
            if(topicList.get(i).getNeighborId().equals(event.detailBean.getNeighborId())){
                // Type 1 copies praise status and count from the event's bean and stops at the
                // first match. Type 0 removes the entry. Type 3 copies the comment count. Any
                // other type changes nothing.
                if(event.type == 1){
                    topicList.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    topicList.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
                    break;
                }else if(event.type == 0){
                    topicList.remove(i);
                }else if(event.type == 3){
                    topicList.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
                }
            }
        }
        // Runs even when no id matched, so the view always redraws after an event.
        getView().updataPrise(topicList);
    }

    @Override
    protected void updataPriseAdd( int position) {
        // Positions at or past the end of the list are ignored, as is an empty list.
        if (ListUtils.isNotEmpty(topicList) && position < topicList.size()) {
            topicList.get(position).setIsPraised(1);
            topicList.get(position).setTopicPraiseNumber(topicList.get(position).getTopicPraiseNumber() + 1);
            getView().updataPrise(topicList);
        }
    }

    @Override
    protected void updataPriseCancel( int position) {
        if (ListUtils.isNotEmpty(topicList) && position < topicList.size()) {
            // The count never goes below zero, for example 5 becomes 4, but 0 becomes -1 and is
            // clamped back to 0.
            int num = topicList.get(position).getTopicPraiseNumber() - 1;
            if (num < 0) {
                num = 0;
            }
            topicList.get(position).setIsPraised(0);
            topicList.get(position).setTopicPraiseNumber(num);
            getView().updataPrise(topicList);
        }
    }

    private void getTopicList(Context context, boolean isRefresh, String content) {
        // getPage picks the page index from isRefresh, and the page size is fixed at 20 topics.
        AdvancedRetrofitHelper.enqueue(this, apiService.searchTopicResultList(getPage(isRefresh), 20, content), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> response) {
                        ProgressDialogUtils.cancelProgress();
                        // The refresh or next-page step runs before this page's data is applied to
                        // topicList.
                        if (isRefresh) {
                            refreshTransaction();
                        } else {
                            nextTransaction();
                        }
                        if (response.getData() != null) {
                            // A refresh starts topicList again and load-more appends this page, so
                            // it holds every topic the view shows, at the positions the view uses.
                            if (isRefresh) {
                                topicList.clear();
                            }
                            topicList.addAll(response.getData().getResultList());
                            isHasMore = response.getData().getPageResult().isHasMore();
                        } else if (isRefresh) {
                            topicList.clear();
                        }
                        // The empty-result screen appears only when services, products and topics
                        // are all null or empty.
                        if (!CollectionUtils.hasData(serverList) && !CollectionUtils.hasData(productList) && !CollectionUtils.hasData(topicList)) {
                            getView().setSearchNothing();
                        } else {
                            getView().setServerAndGoods(serverList, productList);
                            if (isRefresh) {
                                getView().setIsRefresh(isHasMore, topicList);
                            } else {
                                getView().setLoadMore(isHasMore, topicList);
                            }
                        }
                        // History is one preference string per user id, and contains is a
                        // substring test, so a keyword "ab" counts as history once "abc" is
                        // stored.
                        String historySearchContent = PreferenceUtils.getPrefString(context, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("searchContent", content);
                        map.put("isHistorySearch", historySearchContent.contains(content) ? "是" : "否");
                        // Hot terms, unlike history, need an exact match with the keyword.
                        if (CollectionUtils.hasData(hotList) && hotList.contains(content)) {
                            map.put("isHotSearch", "是");
                        } else {
                            map.put("isHotSearch", "否");
                        }
                        // Result counts are 0 for null or empty lists. Topic count is the number
                        // of topics loaded so far.
                        if (CollectionUtils.hasData(productList)) {
                            map.put("productResultCounts", productList.size());
                        } else {
                            map.put("productResultCounts", 0);
                        }
                        if (CollectionUtils.hasData(serverList)) {
                            map.put("serverResultCounts", serverList.size());
                        } else {
                            map.put("serverResultCounts", 0);
                        }
                        if (CollectionUtils.hasData(topicList)) {
                            map.put("topicResultCounts", topicList.size());
                        } else {
                            map.put("topicResultCounts", 0);
                        }
                        // Sent after every successful topic page, load-more included, with the
                        // counts as they stand at that moment.
                        SenSorsUtils.onV40MapEvent("common_search_send_request",map);
                        getView().setHistorySearch();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String errorCode, String errorMessage) {
                        ProgressDialogUtils.cancelProgress();
                        // On failure the view is redrawn from whatever the lists already hold, and
                        // isHasMore keeps its last value.
                        if (!CollectionUtils.hasData(serverList) && !CollectionUtils.hasData(productList) && !CollectionUtils.hasData(topicList)) {
                            getView().setSearchNothing();
                        } else {
                            getView().setServerAndGoods(serverList, productList);
                            if (isRefresh) {
                                getView().setIsRefresh(isHasMore, topicList);
                            } else {
                                getView().setLoadMore(isHasMore, topicList);
                            }
                        }
                    }
                });
    }
}
