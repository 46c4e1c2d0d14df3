/*
 * Dagger component for the message screens: it fills the presenter field of each supported
 * activity and fragment and creates a new presenter for every injection. The builder falls back to
 * a default MessageApiModule, and initialize copies that module into the component. Each inject
 * method forwards to a private helper. The helper asks the module for a MessageApiService, rejects
 * null with a NullPointerException, wraps the service in the screen's presenter and sets it
 * through the base-class injector. The three activities also get a new SimpleInject; the two
 * fragments do not.
 */
package com.belvabex.xflc.message.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.MessagePresenter;
import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.comment.CommentListPresenter;
import com.belvabex.xflc.message.notice.NoticeMainFragment;
import com.belvabex.xflc.message.notice.NoticePresenter;
import com.belvabex.xflc.message.notice.detail.MessagePatrolActivity;
import com.belvabex.xflc.message.notice.detail.MessagePatrolPresenter;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypePresenter;

import dagger.internal.Preconditions;

public final class DaggerMessageComponent implements MessageComponent {
  /**
   * Always non-null after build, because the builder creates a default module when none was set.
   */
  private MessageApiModule messageApiModule;

  private DaggerMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so the default module is used.
   */
  public static MessageComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.messageApiModule = builder.messageApiModule;
  }

  @Override
  public void inject(MessageActivity messageActivity) {
    injectMessageActivity(messageActivity);
  }

  @Override
  public void inject(NoticeMainFragment noticeMainFragment) {
    injectNoticeMainFragment(noticeMainFragment);
  }

  @Override
  public void inject(NoticeTypeListActivity noticeTypeListActivity) {
    injectNoticeTypeListActivity(noticeTypeListActivity);
  }

  @Override
  public void inject(MessagePatrolActivity messagePatrolActivity) {
    injectMessagePatrolActivity(messagePatrolActivity);
  }

  @Override
  public void inject(CommentListFragment commentListFragment) {
    injectCommentListFragment(commentListFragment);
  }

  /**
   * provideApi runs again here, so every injected screen gets its own presenter and its own
   * service instance from the module.
   */
  private MessageActivity injectMessageActivity(MessageActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(
        instance,
        new MessagePresenter(
            Preconditions.checkNotNull(
                messageApiModule.provideApi(),
                "Cannot return null from a non-@Nullable @Provides method")));
    // Only activity screens receive SimpleInject, through the SimpleBigTitleActivity injector.
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(
        instance, new SimpleInject());
    return instance;
  }

  /**
   * Fragments get only the presenter, not SimpleInject.
   */
  private NoticeMainFragment injectNoticeMainFragment(NoticeMainFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(
        instance,
        new NoticePresenter(
            Preconditions.checkNotNull(
                messageApiModule.provideApi(),
                "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private NoticeTypeListActivity injectNoticeTypeListActivity(NoticeTypeListActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(
        instance,
        new NoticeTypePresenter(
            Preconditions.checkNotNull(
                messageApiModule.provideApi(),
                "Cannot return null from a non-@Nullable @Provides method")));
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(
        instance, new SimpleInject());
    return instance;
  }

  private MessagePatrolActivity injectMessagePatrolActivity(MessagePatrolActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(
        instance,
        new MessagePatrolPresenter(
            Preconditions.checkNotNull(
                messageApiModule.provideApi(),
                "Cannot return null from a non-@Nullable @Provides method")));
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(
        instance, new SimpleInject());
    return instance;
  }

  private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(
        instance,
        new CommentListPresenter(
            Preconditions.checkNotNull(
                messageApiModule.provideApi(),
                "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  public static final class Builder {
    private MessageApiModule messageApiModule;

    private Builder() {}

    public MessageComponent build() {
      // A module left unset is replaced by a new default one, so callers may skip
      // messageApiModule(...).
      if (messageApiModule == null) {
        this.messageApiModule = new MessageApiModule();
      }
      return new DaggerMessageComponent(this);
    }

    public Builder messageApiModule(MessageApiModule messageApiModule) {
      // Passing null fails at once with a NullPointerException instead of falling back to the
      // default at build time.
      this.messageApiModule = Preconditions.checkNotNull(messageApiModule);
      return this;
    }
  }
}
