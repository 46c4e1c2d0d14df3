/*
 * Pairs the view and the presenter of the score list: the presenter loads score records for a
 * status filter. The view receives a replacement list, an appended page, an empty state or a
 * load-more flag.
 */
package com.belvabex.mine.score.myscore;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.base.BaseView;
import com.belvabex.mine.bean.MineMyScoreInfo;

import java.util.List;

public interface MyScoreListContract {
    interface View extends BaseView {
        void setData(List<MineMyScoreInfo> list);
        void addData(List<MineMyScoreInfo> list);
        void showNoData();
        void setCanLoadMore(boolean isCanLoadMore);
    }

    abstract class Presenter extends BasePagePresenter<MyScoreListContract.View> {
        /**
         * The fragment passes true on first load and on pull-refresh, and false on load-more.
         */
        protected abstract void getMyScoreInfo(String status,boolean isRefresh );
    }
}
