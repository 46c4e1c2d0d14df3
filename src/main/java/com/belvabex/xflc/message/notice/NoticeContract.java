/*
 * Contract between the notice-type list screen and its presenter: the view shows a list or an
 * empty state, and the presenter loads the list.
 */
package com.belvabex.xflc.message.notice;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.base.BaseView;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

import java.util.List;

public interface NoticeContract {
    interface View extends BaseView {
        void showData(List<NoticeTypeInfo> list);

        void showNoData();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The flag tells the presenter whether to show the loading state before requesting.
         */
        protected abstract void requestList(boolean isRefresh);
    }
}
