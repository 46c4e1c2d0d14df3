/*
 * Pairs the message-center screen with its presenter: the presenter fetches unread counts or marks
 * everything read, then calls showNoticeNum or allReadSuccess on the attached View.
 */
package com.belvabex.xflc.message;

import com.braberel.domain.UserNoticeNum;
import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.base.BaseView;

/**
 * 消息中心：未读数量和全部已读
 */
public interface MessageContract {
    interface View extends BaseView {
        /**
         * 未读数量已更新
         */
        void showNoticeNum(UserNoticeNum userNoticeNum);

        /**
         * 全部标记为已读成功
         */
        void allReadSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getNoticeNum();

        protected abstract void setAllRead();
    }
}
