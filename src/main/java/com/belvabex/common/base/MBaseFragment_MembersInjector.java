/*
 * Dagger member injector for MBaseFragment that follows the same pattern as the activity one: it
 * stores a presenter Provider, and injectMembers fetches an instance and assigns the protected
 * field directly from the same package.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MBaseFragment_MembersInjector<V,T extends BasePresenter<V>> implements MembersInjector<MBaseFragment<V,T>> {
  private final Provider<T> mPresenterProvider;

  public MBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V,T extends BasePresenter<V>> MembersInjector<MBaseFragment<V,T>> create(Provider<T> mPresenterProvider) {
    return new MBaseFragment_MembersInjector<V,T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MBaseFragment<V,T> instance) {
    // Each injection fetches from the provider again, so scoping decides whether fragments share
    // one presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <V,T extends BasePresenter<V>> void injectMPresenter(MBaseFragment<V, T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
