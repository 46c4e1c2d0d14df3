/*
 * Injects a MineHomeFragment by taking a presenter from the provider it was built with and passing
 * it to MBaseFragment_MembersInjector.injectMPresenter; since each injectMembers call asks the
 * provider again, whether fragments share a presenter depends on that provider.
 */
package com.belvabex.mine.home;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineHomeFragment_MembersInjector implements MembersInjector<MineHomeFragment> {
  private final Provider<MineHomePresenter> mPresenterProvider;

  public MineHomeFragment_MembersInjector(Provider<MineHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineHomeFragment> create(
      Provider<MineHomePresenter> mPresenterProvider) {
    return new MineHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineHomeFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
