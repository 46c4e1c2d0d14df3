/*
 * Injects a presenter into NeighboursTalentFragment. Each injectMembers call takes one presenter
 * from the provider and passes it to MBaseFragment_MembersInjector.injectMPresenter together with
 * the fragment.
 */
package com.belvabex.neighbours.main.talent;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeighboursTalentFragment_MembersInjector implements MembersInjector<NeighboursTalentFragment> {
  private final Provider<NeighborsTalentPresenter> mPresenterProvider;

  public NeighboursTalentFragment_MembersInjector(Provider<NeighborsTalentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NeighboursTalentFragment> create(Provider<NeighborsTalentPresenter> mPresenterProvider) {
    return new NeighboursTalentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NeighboursTalentFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
