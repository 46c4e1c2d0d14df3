/*
 * Supplies the fragment's presenter. injectMembers takes one presenter from the provider on each
 * call and stores it through the base fragment's injector, so mPresenter is set before the
 * fragment uses it; create only wraps the constructor.
 */
package com.belvabex.neighbours.main.topic.fragment;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeighboursTopicFragment_MembersInjector implements MembersInjector<NeighboursTopicFragment> {
  private final Provider<NeighborsTopicPresenter> mPresenterProvider;

  public NeighboursTopicFragment_MembersInjector(Provider<NeighborsTopicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NeighboursTopicFragment> create(
      Provider<NeighborsTopicPresenter> mPresenterProvider) {
    return new NeighboursTopicFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NeighboursTopicFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
