/*
 * Dagger factory for the home presenter: create returns one shared factory, and each get builds a
 * new presenter, as its constructor takes no dependencies.
 */
package com.belvabex.life.home.business.presenter;

import dagger.internal.Factory;

public final class LifeBusinessHomePresenter_Factory implements Factory<LifeBusinessHomePresenter> {
  private static final LifeBusinessHomePresenter_Factory INSTANCE =
      new LifeBusinessHomePresenter_Factory();

  @Override
  public LifeBusinessHomePresenter get() {
    return new LifeBusinessHomePresenter();
  }

  public static Factory<LifeBusinessHomePresenter> create() {
    return INSTANCE;
  }
}
