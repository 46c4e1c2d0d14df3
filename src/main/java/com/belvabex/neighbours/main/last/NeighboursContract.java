/*
 * Pairs a paging presenter base with the callbacks that the presenter drives on its view.
 * request(true) refreshes the list, and request(false) continues with the next page.
 */
package com.belvabex.neighbours.main.last;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.NeighbourDetailBean;

import java.util.List;

public interface NeighboursContract {

    abstract class Presenter extends BasePagePresenter<View> {

        // request data
        protected abstract void request(boolean isRefresh);
    }

    interface View {

        // 加载数据
        void loadDate(List<NeighbourDetailBean> resultList);

        // 显示空界面
        void initNoDataView();

        // 刷新数据
        void notifys();

        // 关闭刷新等控件
        void loadComplete();

        /**
         * Receives the server's has-more flag on each successful page.
         */
        void canloadMore(boolean isMore);


    }
}
