/*
 * Gives the fragment its presenter by taking one from the provider and passing it to the base
 * fragment's injector each time injectMembers runs; create and the constructor only store the
 * provider.
 */
package com.belvabex.neighbours.main.last;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeighboursLastFragment_MembersInjector implements MembersInjector<NeighboursLastFragment> {
  private final Provider<NeighborsPresenter> mPresenterProvider;

  public NeighboursLastFragment_MembersInjector(Provider<NeighborsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NeighboursLastFragment> create(
      Provider<NeighborsPresenter> mPresenterProvider) {
    return new NeighboursLastFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NeighboursLastFragment instance) {
    // The get() call runs once per injection, so whether fragments share a presenter depends on
    // the provider passed in.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
