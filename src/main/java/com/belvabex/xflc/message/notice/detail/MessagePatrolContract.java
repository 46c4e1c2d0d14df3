/*
 * Pairs the patrol detail view and presenter: the presenter loads a record by log id and hands it
 * to the view's showData.
 */
package com.belvabex.xflc.message.notice.detail;

import com.belvabex.common.base.BasePresenter;

public interface MessagePatrolContract {
    abstract class Presenter extends BasePresenter<View> {
        protected abstract void requestData(String logId);
    }

    interface View {
        void showData(MessagePatrol bean);
    }
}
