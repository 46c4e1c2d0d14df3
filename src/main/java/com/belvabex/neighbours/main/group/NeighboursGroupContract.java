/*
 * Defines how the neighbourhood group page and its presenter talk: the presenter's
 * request(isRefresh) starts a fetch, and the view receives the list, the empty state, the end of
 * loading and whether more pages exist.
 */
package com.belvabex.neighbours.main.group;

import com.belvabex.common.base.BasePagePresenter;

import java.util.List;

/**
 * 邻里-社群页面View 与  Presenter 接口
 */
public interface NeighboursGroupContract {

    interface View {
        void loadDate(List<NeighboursGroupBean> neighboursGroupBeanList);

        void initNoDataView();

        void loadComplete();

        void canloadMore(boolean isLoadMore);

    }

    abstract class Presenter extends BasePagePresenter<View> {
        protected abstract void request(boolean isRefresh);
     }
}
