/*
 * Defines what the home search screen and its presenter expect from each other. The presenter
 * calls View methods to show hot keywords, service and goods results, the first or a later page of
 * topics, the empty state, and to save history. The View calls presenter methods to start
 * searches, check for more pages and pass on comment and praise changes.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.base.BaseView;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;

import java.util.List;

/**
 * 首页搜索：服务、商品和邻里话题
 */
public interface HomeSearchContract {
    interface View extends BaseView {
        /**
         * 热门搜索
         */
        void setHotSearch(List<String> list);

        /**
         * 服务和商品结果
         */
        void setServerAndGoods(List<IconBean> serverList, List<ProductDetailInfo> productList);

        /**
         * 第一页话题
         */
        void setIsRefresh(boolean isHasMore, List<NeighbourDetailBean> topicList);

        /**
         * 加载更多的话题
         */
        void setLoadMore(boolean isHasMore, List<NeighbourDetailBean> topicList);

        /**
         * 没有任何搜索结果
         */
        void setSearchNothing();

        /**
         * 保存本次搜索到历史记录
         */
        void setHistorySearch();

        /**
         * Called after a comment change so the view can redraw the topic list.
         */
        void updataComment(List<NeighbourDetailBean> topicList);

        void updataPrise(List<NeighbourDetailBean> topicList);
    }

    abstract class Presenter extends BasePagePresenter<View> {
        protected abstract void request();

        protected abstract void getHotSearchList();

        /**
         * The view checks this before asking for another page of topics.
         */
        protected abstract boolean getIsHasMore();

        /**
         * isRefresh为true时重新搜索服务、商品和第一页话题，false时加载下一页话题
         */
        protected abstract void getSearchResultList(Context context, boolean isRefresh, String content);

        protected abstract void updataComment(CommentEvent event);

        protected abstract void updataPrise(NeighbourListActionEvent event);

        /**
         * position indexes the topic list as shown by the topic adapter.
         */
        protected abstract void updataPriseAdd(int position);

        protected abstract void updataPriseCancel(int position);
    }
}
