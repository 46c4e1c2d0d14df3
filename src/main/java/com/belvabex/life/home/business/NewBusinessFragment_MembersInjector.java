/*
 * Dagger members injector for NewBusinessFragment: it holds a provider of
 * LifeBusinessHomePresenter and, on injectMembers, asks it for a presenter and stores it through
 * the injector of the MBaseFragment base class, which owns the mPresenter field.
 */
package com.belvabex.life.home.business;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewBusinessFragment_MembersInjector implements MembersInjector<NewBusinessFragment> {
  private final Provider<LifeBusinessHomePresenter> mPresenterProvider;

  public NewBusinessFragment_MembersInjector(Provider<LifeBusinessHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewBusinessFragment> create(
      Provider<LifeBusinessHomePresenter> mPresenterProvider) {
    return new NewBusinessFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewBusinessFragment instance) {
    // Takes a fresh value from the provider on each injection, so each fragment instance gets
    // whatever presenter the provider returns at that moment.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
