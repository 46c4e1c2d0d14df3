/*
 * Injects a FinanceFragment's presenter from a supplied Provider instead of constructing it
 * directly. create wraps the provider, and injectMembers asks it for a presenter and sets it
 * through MBaseFragment_MembersInjector.
 */
package com.belvabex.life.home.finance;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.finance.presenter.LifeFinanceHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinanceFragment_MembersInjector implements MembersInjector<FinanceFragment> {
  private final Provider<LifeFinanceHomePresenter> mPresenterProvider;

  public FinanceFragment_MembersInjector(Provider<LifeFinanceHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FinanceFragment> create(
      Provider<LifeFinanceHomePresenter> mPresenterProvider) {
    return new FinanceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FinanceFragment instance) {
    // get() is called on every injection, so whether presenters are shared depends on the
    // provider.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
