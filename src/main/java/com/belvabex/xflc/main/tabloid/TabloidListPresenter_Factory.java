/*
 * Provides presenters that have no dependencies: one shared factory instance builds a new
 * TabloidListPresenter on every get().
 */
package com.belvabex.xflc.main.tabloid;

import dagger.internal.Factory;

public final class TabloidListPresenter_Factory implements Factory<TabloidListPresenter> {
  private static final TabloidListPresenter_Factory INSTANCE = new TabloidListPresenter_Factory();

  @Override
  public TabloidListPresenter get() {
    return new TabloidListPresenter();
  }

  public static Factory<TabloidListPresenter> create() {
    return INSTANCE;
  }
}
