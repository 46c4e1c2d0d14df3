/*
 * Dagger member injector for MBaseActivity. It keeps a Provider of the presenter, and on each
 * injectMembers call it asks the provider for an instance and writes it straight into the
 * protected field, which is possible because both classes share a package. Whether instances are
 * shared therefore depends on how the provider is scoped.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MBaseActivity_MembersInjector<V,T extends BasePresenter<V>> implements MembersInjector<MBaseActivity<V,T>> {
  private final Provider<T> mPresenterProvider;

  public MBaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V,T extends BasePresenter<V>> MembersInjector<MBaseActivity<V,T>> create(
      Provider<T> mPresenterProvider) {
    return new MBaseActivity_MembersInjector<V,T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MBaseActivity<V,T> instance) {
    // Calls the provider once for each injection; with an unscoped provider every injected
    // activity gets a new presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <V,T extends BasePresenter<V>> void injectMPresenter(MBaseActivity<V,T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
