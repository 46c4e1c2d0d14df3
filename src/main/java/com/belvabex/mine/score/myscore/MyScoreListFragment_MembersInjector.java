/*
 * Injects the presenter of a MyScoreListFragment by taking an instance from the provider and
 * handing it to the base fragment's injector, which sets mPresenter. Dagger components obtain this
 * injector through the static create factory.
 */
package com.belvabex.mine.score.myscore;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyScoreListFragment_MembersInjector implements MembersInjector<MyScoreListFragment> {
  private final Provider<MyScoreListPresenter> mPresenterProvider;

  public MyScoreListFragment_MembersInjector(
      Provider<MyScoreListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyScoreListFragment> create(
      Provider<MyScoreListPresenter> mPresenterProvider) {
    return new MyScoreListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyScoreListFragment instance) {
    // Each call asks the provider again, so the presenter's scope decides whether instances are
    // shared.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
