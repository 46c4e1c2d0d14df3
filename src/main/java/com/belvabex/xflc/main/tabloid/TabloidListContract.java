/*
 * Pairs the tabloid list view callbacks with a paged presenter. The presenter feeds whole lists
 * into setTabloidData, reports whether more pages exist, and signals the end of each request.
 */
package com.belvabex.xflc.main.tabloid;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.FocusBean;

import java.util.List;

public interface TabloidListContract {
    interface View {
        void setTabloidData(List<FocusBean> tabloidData);
        void setCanLoadMore(boolean hasMore);
        void onEnd();
    }

    abstract class Presenter extends BasePagePresenter<View> {
        /**
         * isFirst true means reload from the first page; false means append the next one.
         */
        protected abstract void geData(boolean isFirst);
        protected abstract void addRecord(String newsId);
        protected abstract void cancelCalls();
    }
}
