/*
 * Pairs the activity detail screen's view callbacks with the abstract presenter that feeds them.
 * The presenter loads the activity, its comments page by page and its evaluation info, and handles
 * comment deletion, sharing and user blocking. It reports each result back through View, and
 * comment totals travel with each comment update so the view can show counts.
 */
package com.belvabex.neighbours.main.active.contract;

import android.content.Context;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.EvaluateBean;
import com.belvabex.common.entity.NeighbourComment;

import java.util.List;

public interface ActiveDetailContract {

    interface View {
        void setContentData(ActivityBean activityBean);

        void setCommentData(List<NeighbourComment> data, int total);

        void addComment(NeighbourComment comment, int shareNum);

        /**
         * Receives the adapter position of the removed comment and the comment total after it has
         * been lowered by one.
         */
        void deleteCommentSuccess(int position, int totalSize);

        void onEnd();

        void setCanLoadMore(boolean hasMore);

        void setEvaluateInfo(ActivityBean activityBean, EvaluateBean evaluateBean);

        void onBlockUserSuccess(String userId);
    }

    abstract class Presenter extends BasePagePresenter<View> {

        protected abstract void getContent(String messageId);

        protected abstract void getComment(boolean refresh, String id);

        protected abstract void delete(String messageId, int position);

        protected abstract void addComment(NeighbourComment comment);

        public abstract void shareActive(Context context);

        public abstract void blockUser(String userId);

        public abstract void getEvaluateInfo(String messageId);
    }
}
