/*
 * Fills the injectable fields of NoticeTypeListActivity. Each injectMembers call takes a presenter
 * and a SimpleInject from its two providers and passes them to the base classes' own field
 * injectors, so the activity ends up with mPresenter and its SimpleInject set.
 */
package com.belvabex.xflc.message.notice.type;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeTypeListActivity_MembersInjector implements MembersInjector<NoticeTypeListActivity> {
  private final Provider<NoticeTypePresenter> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public NoticeTypeListActivity_MembersInjector(Provider<NoticeTypePresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static MembersInjector<NoticeTypeListActivity> create(
      Provider<NoticeTypePresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new NoticeTypeListActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(NoticeTypeListActivity instance) {
    // The presenter goes into the field declared at the MBaseActivity level, and SimpleInject into
    // the one at the SimpleBigTitleActivity level.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
