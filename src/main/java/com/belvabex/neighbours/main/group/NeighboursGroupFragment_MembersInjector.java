/*
 * Injects the presenter into NeighboursGroupFragment: the Provider given to the constructor or to
 * create supplies a presenter on each injectMembers call, and MBaseFragment_MembersInjector places
 * it in the fragment.
 */
package com.belvabex.neighbours.main.group;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeighboursGroupFragment_MembersInjector implements MembersInjector<NeighboursGroupFragment> {
  private final Provider<NeighborsGroupPresenter> mPresenterProvider;

  public NeighboursGroupFragment_MembersInjector(
      Provider<NeighborsGroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NeighboursGroupFragment> create(
      Provider<NeighborsGroupPresenter> mPresenterProvider) {
    return new NeighboursGroupFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NeighboursGroupFragment instance) {
    // get() is called once per injection, so whether two fragments share a presenter depends on
    // the provider's scope.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
