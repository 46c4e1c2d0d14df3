/*
 * Defines the presenter and view pair for a single unpaged topic list. The presenter fetches it
 * and the view shows the items, an empty state or the end of loading.
 */
package com.belvabex.neighbours.main.topic.contract;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;

import java.util.List;

public interface NeighboursTopicContract {
    abstract class Presenter extends BasePagePresenter<View> {
        public abstract void request();
    }

    interface View {
        void initNoDataView();

        void loadComplete();

        void loadDate(List<NeighboursTopicBean> datas);

    }
}
