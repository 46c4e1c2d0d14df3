/*
 * Wires the two injected dependencies into a SimpleBigTitleActivity. The presenter is set through
 * the helper of MBaseActivity's injector and the SimpleInject field is set here, each taken from
 * its own Provider at the moment injectMembers runs.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpleBigTitleActivity_MembersInjector<V, T extends BasePresenter<V>>
    implements MembersInjector<SimpleBigTitleActivity<V, T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public SimpleBigTitleActivity_MembersInjector(
      Provider<T> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static <V, T extends BasePresenter<V>> MembersInjector<SimpleBigTitleActivity<V, T>> create(
      Provider<T> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
    return new SimpleBigTitleActivity_MembersInjector<V, T>(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(SimpleBigTitleActivity<V, T> instance) {
    // The presenter is written before simpleInject, so the base field is set first. Each call to
    // get() asks its Provider again, so how often new instances appear depends on how the
    // Providers are scoped.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSimpleInject(instance, simpleInjectProvider.get());
  }

  public static <V, T extends BasePresenter<V>> void injectSimpleInject(
      SimpleBigTitleActivity<V, T> instance, SimpleInject simpleInject) {
    instance.simpleInject = simpleInject;
  }
}
