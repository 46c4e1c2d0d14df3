/*
 * Fills `ETCActivity`'s injected fields. `injectMembers` takes a value from each provider and
 * hands it to the base classes' static injectors, the presenter first and then `SimpleInject`. The
 * two providers are fixed when the injector is built.
 */
package com.belvabex.butler.etc;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETCActivity_MembersInjector implements MembersInjector<ETCActivity> {
  private final Provider<ETCPresenter<ETCContract.IndexView>> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public ETCActivity_MembersInjector(
      Provider<ETCPresenter<ETCContract.IndexView>> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ETCActivity> create(
      Provider<ETCPresenter<ETCContract.IndexView>> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new ETCActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(ETCActivity instance) {
    // The presenter field belongs to the `MBaseActivity` level, so that class's injector sets it.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
