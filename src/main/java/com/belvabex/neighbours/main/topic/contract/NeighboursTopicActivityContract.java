/*
 * Defines the presenter and view pair for a paged topic-detail list. The presenter loads a page by
 * subject and topic type, and the view shows the items, the empty state, whether more can load,
 * and when loading ends.
 */
package com.belvabex.neighbours.main.topic.contract;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.NeighbourDetailBean;

import java.util.List;

public interface NeighboursTopicActivityContract {
    abstract class Presenter extends BasePagePresenter<View> {
        public abstract void request(boolean isrefresh, String subjectId, String topicType);
    }

    interface View {
        void initNoDataView();

        void loadComplete();

        void loadDate(List<NeighbourDetailBean> datas);

        void canloadMore(boolean canloadMore);
    }
}
