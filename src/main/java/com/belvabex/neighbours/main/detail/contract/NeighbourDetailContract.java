/*
 * Declares the view and presenter pair for a neighbour post detail screen. The presenter loads the
 * post, pages its comments, likes, unlikes and blocks users. It reports each outcome back through
 * the View callbacks. Presenter extends a paging base presenter, so comment loading is split into
 * refresh and next-page calls.
 */
package com.belvabex.neighbours.main.detail.contract;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;

import java.util.List;

public interface NeighbourDetailContract {

    interface View {
        void setContentData(NeighbourDetailBean detailBean);

        void setPriseStatus(boolean isMyPrise);

        void setCommentData(List<NeighbourComment> list);

        void setCanLoadMore(boolean canLoad);

        void onBlockUserSuccess(String userId);

        /**
         * Called by the presenter when a load fails or finishes, so the view can stop its loading
         * state.
         */
        void onEnd();

        void priseSuccess();

        void cancelPriseSuccess();
    }

    abstract class Presenter extends BasePagePresenter<View> {
        /**
         * 获取邻里内容
         */
        protected abstract void getContent(String neighboursId);

        /**
         * 获取评论
         */
        protected abstract void getComment(boolean isRefresh, String neighboursId);

        /**
         * 点赞
         */
        protected abstract void prise(String neighboursId, String myUserId);

        /**
         * 取消点赞
         */
        protected abstract void cancelPrise(String neighboursId, String myUserId);

        /**
         * On success the view gets onBlockUserSuccess with this same id.
         */
        protected abstract void blockUser(String userId);
    }
}
