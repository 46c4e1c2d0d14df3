/*
 * Sets a TabloidListActivity's presenter and SimpleInject fields from the supplied providers,
 * calling each provider once per injectMembers. Whether instances are shared depends on those
 * providers.
 */
package com.belvabex.xflc.main.tabloid;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabloidListActivity_MembersInjector
    implements MembersInjector<TabloidListActivity> {
  private final Provider<TabloidListPresenter> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public TabloidListActivity_MembersInjector(
      Provider<TabloidListPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  /**
   * create only wraps the providers; nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<TabloidListActivity> create(
      Provider<TabloidListPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new TabloidListActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(TabloidListActivity instance) {
    // The two fields are set through separate injectors, MBaseActivity's first and then
    // SimpleBigTitleActivity's.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(
        instance, simpleInjectProvider.get());
  }
}
