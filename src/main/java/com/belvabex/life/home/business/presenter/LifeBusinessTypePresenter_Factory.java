/*
 * Dagger factory for the type presenter: create returns one shared factory, and each get builds a
 * new presenter with its own empty list and zero offset.
 */
package com.belvabex.life.home.business.presenter;

import dagger.internal.Factory;

public final class LifeBusinessTypePresenter_Factory implements Factory<LifeBusinessTypePresenter> {
  private static final LifeBusinessTypePresenter_Factory INSTANCE =
      new LifeBusinessTypePresenter_Factory();

  @Override
  public LifeBusinessTypePresenter get() {
    return new LifeBusinessTypePresenter();
  }

  public static Factory<LifeBusinessTypePresenter> create() {
    return INSTANCE;
  }
}
