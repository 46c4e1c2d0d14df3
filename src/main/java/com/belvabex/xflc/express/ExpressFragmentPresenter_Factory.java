/*
 * Supplies ExpressFragmentPresenter instances for injection: create() returns one shared factory,
 * and its get() builds a new presenter on every call.
 */
package com.belvabex.xflc.express;

import dagger.internal.Factory;

public final class ExpressFragmentPresenter_Factory implements Factory<ExpressFragmentPresenter> {
  private static final ExpressFragmentPresenter_Factory INSTANCE =
      new ExpressFragmentPresenter_Factory();

  @Override
  public ExpressFragmentPresenter get() {
    return new ExpressFragmentPresenter();
  }

  public static Factory<ExpressFragmentPresenter> create() {
    return INSTANCE;
  }
}
