/*
 * Pairs the label-picker view, which receives a NeighbourLabel through setLabel, with a presenter
 * whose getLabelList fetches it.
 */
package com.belvabex.neighbours.main.publish;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;

public interface NeighboursPublishSelectLabelContract {

    interface View {
        void setLabel(NeighbourLabel neighbourLabel);
    }

    abstract class Presenter extends BasePresenter<View> {

        protected abstract void getLabelList();
    }
}
