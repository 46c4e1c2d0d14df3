/*
 * Injects the presenter field of a SelectLocationActivity from a supplied Provider, leaving the
 * field write itself to MBaseActivity_MembersInjector. create is a static alternative to the
 * constructor.
 */
package com.belvabex.xflc.address;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLocationActivity_MembersInjector
    implements MembersInjector<SelectLocationActivity> {
  private final Provider<SelectLocationPresenter> mPresenterProvider;

  public SelectLocationActivity_MembersInjector(
      Provider<SelectLocationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectLocationActivity> create(
      Provider<SelectLocationPresenter> mPresenterProvider) {
    return new SelectLocationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectLocationActivity instance) {
    // The Provider is queried on every call, so whether activities share a presenter depends on
    // the Provider passed in.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
