/*
 * Pairs a home-screen view interface with an abstract presenter base typed on that view. The
 * presenter fetches data and pushes results into the view methods, for example banner, service
 * grid, newspaper, ads, unread counts and red packets.
 */
package com.belvabex.xflc.home;

import com.braberel.domain.UserNoticeNum;
import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.mine.bean.RedPacket;

import java.util.List;

public interface MainFragmentContract {

    interface View {

        void refreshNotice(UserNoticeNum userNoticeNum);

        void reFreshComplete();

        void setTitle(String title);

        void setPopRedPacket(List<RedPacket> mRedPacketList);

        /** 设置轮播条banner */
        void setBannerView(List<FocusBean> bannerList);

        void setMyServer(List<IconBean> myServiceList);

        void setNewsPaper(List<FocusBean> mNewsPaperList);

        /**
         * Called instead of setNewsPaper when the presenter finds the tabloid list empty by
         * ListUtils.isNull.
         */
        void setNewsPaperGone();

        void setAdsVisible(List<FocusBean> adsList);

        void setAdsGone();

        /**
         * Receives the unread count that getUnreadCounts fetches, only when the count is non-null.
         */
        void setH5CardUnreadUI(int unreadCount);

        void setWebviewUrl(String cardH5Url);

        /**
         * Receives the home response's showHousekeeperScore value unchanged.
         */
        void setEvaluationEmpId(int empId);

    }


    abstract class Presenter extends BasePresenter<View> {

        /**
         * 刷新未读信息
         */
        protected abstract void reFreshNotice();

        protected abstract void requestHome();

        /**
         * 获取登录并获取资产信息
         */
        protected abstract void getUserInfoAndAsset();

        protected abstract void reFreshMineApp();

        /**
         * The base URL is passed straight to the unread-count request.
         */
        protected abstract void getUnreadCounts(String baseUrl);

        /** 采集数据*/
        protected abstract void addRecord(String getFrontPicture);

    }

}
