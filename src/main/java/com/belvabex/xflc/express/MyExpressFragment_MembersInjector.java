/*
 * Sets the presenter on a MyExpressFragment from a provider, storing it through
 * MBaseFragment_MembersInjector.
 */
package com.belvabex.xflc.express;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyExpressFragment_MembersInjector
    implements MembersInjector<MyExpressFragment> {
  private final Provider<ExpressFragmentPresenter> mPresenterProvider;

  public MyExpressFragment_MembersInjector(
      Provider<ExpressFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyExpressFragment> create(
      Provider<ExpressFragmentPresenter> mPresenterProvider) {
    return new MyExpressFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyExpressFragment instance) {
    // The provider is asked once per injection, so each injected fragment gets whatever instance
    // it returns at that moment. With ExpressFragmentPresenter_Factory that is always a new
    // presenter.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
