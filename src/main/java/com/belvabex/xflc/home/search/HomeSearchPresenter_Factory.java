/*
 * Dagger factory that hands out one shared factory instance and builds a new HomeSearchPresenter
 * on every get() call.
 */
package com.belvabex.xflc.home.search;

import dagger.internal.Factory;

public final class HomeSearchPresenter_Factory implements Factory<HomeSearchPresenter> {
  private static final HomeSearchPresenter_Factory INSTANCE = new HomeSearchPresenter_Factory();

  @Override
  public HomeSearchPresenter get() {
    return new HomeSearchPresenter();
  }

  public static Factory<HomeSearchPresenter> create() {
    return INSTANCE;
  }
}
