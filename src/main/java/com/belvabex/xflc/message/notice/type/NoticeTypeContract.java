/*
 * Defines the two sides of the notice list screen: a View that the screen implements to show
 * loading, list pages, errors and jumps, and a Presenter, built on the paged base presenter, that
 * fetches data and reports it back only through that View.
 */
package com.belvabex.xflc.message.notice.type;

import com.braberel.domain.PageResultBean;
import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListItem;

import java.util.List;

public interface NoticeTypeContract {

    interface View {

        void showLoading();

        void hideLoading();

        void setData(List<NoticeListItem> list);

        void showErrorMessage(String errMsg);

        void showNoData();

        void addData(List<NoticeListItem> list);

        void cleanNotice();

        void handleNoticeDetail(NoticeDetail noticeDetail);

        void setCanLoadMore(boolean canLoadMore);

    }

    /**
     * The notice type is an int for listing, read counts and records, but a String for clearing
     * and detail requests, so callers convert it themselves, e.g. 3 becomes "3".
     */
    abstract class Presenter extends BasePagePresenter<View> {

        protected abstract void requestList(int noticeType, boolean isFirst);

        protected abstract void handleData(List<NoticeListItem> data, PageResultBean pageResult);

        protected abstract void requestCleanNotice(String noticeType);

        protected abstract void requestNoticeDetail(String noticeId, String noticeType);

        protected abstract void addNoticeRedCount(String noticeId, int noticeType);

        protected abstract void addNoticeRecord(String noticeId, int noticeType);
    }
}
