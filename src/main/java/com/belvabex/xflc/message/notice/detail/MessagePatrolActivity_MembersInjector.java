/*
 * Dagger members injector for MessagePatrolActivity. It holds providers for the presenter and a
 * SimpleInject, and on injectMembers it writes a value from each into fields declared in the
 * activity's base classes by delegating to those base classes' injectors.
 */
package com.belvabex.xflc.message.notice.detail;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePatrolActivity_MembersInjector implements MembersInjector<MessagePatrolActivity> {
  private final Provider<MessagePatrolPresenter> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public MessagePatrolActivity_MembersInjector(Provider<MessagePatrolPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static MembersInjector<MessagePatrolActivity> create(Provider<MessagePatrolPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new MessagePatrolActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(MessagePatrolActivity instance) {
    // The presenter is set first, through the MBaseActivity injector, then the SimpleInject
    // through the SimpleBigTitleActivity injector; each call pulls a value from its provider at
    // injection time.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
