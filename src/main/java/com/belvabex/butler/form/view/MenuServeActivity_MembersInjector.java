/*
 * Dagger members injector that fills the presenter and SimpleInject fields of a MenuServeActivity.
 * It fetches each value from its Provider and passes it to the base-class injectors that own those
 * fields.
 */
package com.belvabex.butler.form.view;

import com.belvabex.butler.form.presenter.BaseServePresenter;
import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuServeActivity_MembersInjector implements MembersInjector<MenuServeActivity> {
  private final Provider<BaseServePresenter> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public MenuServeActivity_MembersInjector(
      Provider<BaseServePresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static MembersInjector<MenuServeActivity> create(
      Provider<BaseServePresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new MenuServeActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(MenuServeActivity instance) {
    // Each call fetches a value from its provider; whether it is a fresh instance or a shared one
    // depends on how the provider is bound.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
