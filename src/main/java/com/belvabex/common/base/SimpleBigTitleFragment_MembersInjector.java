/*
 * Wires the two injected dependencies into a SimpleBigTitleFragment. The presenter is set through
 * MBaseFragment's injector helper and the SimpleInject field is set directly, each taken from its
 * own Provider when injectMembers is called.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpleBigTitleFragment_MembersInjector<V, T extends BasePresenter<V>>
    implements MembersInjector<SimpleBigTitleFragment<V, T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public SimpleBigTitleFragment_MembersInjector(
      Provider<T> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static <V, T extends BasePresenter<V>> MembersInjector<SimpleBigTitleFragment<V, T>>
      create(Provider<T> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
    return new SimpleBigTitleFragment_MembersInjector<V, T>(
        mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(SimpleBigTitleFragment<V, T> instance) {
    // The presenter is injected first, then simpleInject. Each call to get() goes back to the
    // Provider, so whether instances are shared depends on the Provider's scope.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSimpleInject(instance, simpleInjectProvider.get());
  }

  public static <V, T extends BasePresenter<V>> void injectSimpleInject(
      SimpleBigTitleFragment<V, T> instance, SimpleInject simpleInject) {
    instance.simpleInject = simpleInject;
  }
}
