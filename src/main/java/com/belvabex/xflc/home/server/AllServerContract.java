/*
 * Defines the two sides of the all-services screen. View, implemented by the activity, receives
 * lists and mode changes. Presenter, a BasePresenter bound to that View, receives user events.
 * Data flows from presenter to View through the set methods, and events flow back by list
 * position.
 */
package com.belvabex.xflc.home.server;

import android.content.Context;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.IconBean;

import java.util.List;

public interface AllServerContract {

    interface View {

        void setUsedApps(List<IconBean> list);

        void setMyAppEmptyView();

        void setMyAppVisible();

        void setMyAppView(List<IconBean> list);

        /**
         * current is the index in tempType of the row to highlight.
         */
        void setServerType(List<String> tempType, int current);

        void setServerList(List<IconBean> dataList, List<IconBean> leastApps);

        void setViewEditeStatus();

        void setViewNomal();

        void jumpServer(IconBean iconBean);

        void changeMyApps(List<IconBean> apps);
    }

    abstract class Presenter extends BasePresenter<AllServerContract.View> {

        /**
         * The activity calls this once, at the end of its setup.
         */
        protected abstract void getServerList();

        protected abstract void onPageIndexAdd();

        protected abstract void onPageIndexMinus();

        protected abstract void allServerItemClick(int position);

        protected abstract void myAppItemClick(int position);

        protected abstract void editButtonClick(Context context, List<IconBean> myApps);

        protected abstract void serverTypeItemClick(int position);

        protected abstract void usedAppItemClick(int position);

    }
}
