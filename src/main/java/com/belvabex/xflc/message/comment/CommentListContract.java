/*
 * Defines the view and presenter contract for the comment notice list. The presenter is asked for
 * pages and for a post's detail. Through the view methods it can replace or append rows, show the
 * empty state, toggle load-more and open a neighbour post by id.
 */
package com.belvabex.xflc.message.comment;

import cn.com.uama.retrofitmanager.bean.PageResult;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.base.BaseView;
import com.belvabex.xflc.message.bean.CommentListItem;

import java.util.List;

public interface CommentListContract {
    interface View extends BaseView{
        void goNeighbourDetail(String neighbourId);

        void setData(List<CommentListItem> taosBeans);

        void addData(List<CommentListItem> taosBeans);

        void showNoData();

        void setCanLoadMore(boolean canLoadMore);
    }
    abstract class Presenter extends BasePagePresenter<View>{
        /**
         * CommentListFragment passes true for pull-to-refresh and the first load, and false for
         * load-more.
         */
        protected abstract void requestList(boolean isRefresh);

        protected abstract void handleData(List<CommentListItem> list, PageResult pageResult);

        protected abstract void getNeighbourDetail(String neighbourId);
    }
}
