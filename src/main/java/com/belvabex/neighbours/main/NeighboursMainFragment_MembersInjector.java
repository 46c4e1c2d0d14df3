/*
 * Fills the injected members of NeighboursMainFragment. injectMembers takes a presenter from
 * mPresenterProvider and a SimpleInject from simpleInjectProvider, and hands each to the
 * base-class injector that owns that field. Each call asks the providers again, so whether
 * instances are shared depends on how those providers were built. create is a static shorthand for
 * the constructor.
 */
package com.belvabex.neighbours.main;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleFragment_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeighboursMainFragment_MembersInjector implements MembersInjector<NeighboursMainFragment> {
  private final Provider<NeighborsMainPresenter> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public NeighboursMainFragment_MembersInjector(
      Provider<NeighborsMainPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static MembersInjector<NeighboursMainFragment> create(
      Provider<NeighborsMainPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new NeighboursMainFragment_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(NeighboursMainFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleFragment_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
