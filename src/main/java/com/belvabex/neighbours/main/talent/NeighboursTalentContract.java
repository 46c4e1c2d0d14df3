/*
 * Declares the talent list screen's view callbacks and the presenter type that drives them; the
 * presenter's one abstract method, request, starts a load that reports back through these
 * callbacks.
 */
package com.belvabex.neighbours.main.talent;

import com.belvabex.common.base.BasePagePresenter;

import java.util.List;

public interface NeighboursTalentContract {
    interface View {
        void loadDate(List<NeighboursTalentBean> list);

        void loadComplete();

        void initNoDataView();
    }

    abstract class Presenter extends BasePagePresenter<View> {
        protected abstract void request();

    }

}
