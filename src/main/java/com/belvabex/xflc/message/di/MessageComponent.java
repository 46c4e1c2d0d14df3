/*
 * Declares the Dagger component for the message screens. It is built with MessageApiModule and has
 * one inject method for each of the five screen types.
 */
package com.belvabex.xflc.message.di;

import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.notice.NoticeMainFragment;
import com.belvabex.xflc.message.notice.detail.MessagePatrolActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;

import dagger.Component;

/**
 * The only module; it is the single source of MessageApiService for everything this component
 * injects.
 */
@Component(modules = MessageApiModule.class)
public interface MessageComponent {
    void inject(MessageActivity activity);

    void inject(NoticeMainFragment noticeMainFragment);

    void inject(NoticeTypeListActivity noticeTypeListActivity);

    void inject(MessagePatrolActivity messagePatrolActivity);

    void inject(CommentListFragment commentListFragment);

}
