/*
 * Supplies SelectLocationPresenter instances for injection. create always returns the one shared
 * factory, while get builds a new presenter on each call, so nothing is cached.
 */
package com.belvabex.xflc.address;

import dagger.internal.Factory;

public final class SelectLocationPresenter_Factory implements Factory<SelectLocationPresenter> {
  private static final SelectLocationPresenter_Factory INSTANCE = new SelectLocationPresenter_Factory();

  @Override
  public SelectLocationPresenter get() {
    return new SelectLocationPresenter();
  }

  public static Factory<SelectLocationPresenter> create() {
    return INSTANCE;
  }
}
