/*
 * Dagger members injector that sets a NoticeMainFragment's presenter from a provider through the
 * base fragment's injector.
 */
package com.belvabex.xflc.message.notice;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeMainFragment_MembersInjector
    implements MembersInjector<NoticeMainFragment> {
  private final Provider<NoticePresenter> mPresenterProvider;

  public NoticeMainFragment_MembersInjector(Provider<NoticePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeMainFragment> create(
      Provider<NoticePresenter> mPresenterProvider) {
    return new NoticeMainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeMainFragment instance) {
    // The provider is read on each injection, so each call may set a different presenter instance.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
