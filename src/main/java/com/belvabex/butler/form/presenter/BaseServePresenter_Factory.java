/*
 * Dagger factory that creates a new presenter on each get call, while create always returns the
 * same factory instance.
 */
package com.belvabex.butler.form.presenter;

import dagger.internal.Factory;

public final class BaseServePresenter_Factory implements Factory<BaseServePresenter> {
  @Override
  public BaseServePresenter get() {
    return new BaseServePresenter();
  }

  public static Factory<BaseServePresenter> create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder class delays building INSTANCE until create first reads it, and class
   * initialization makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final BaseServePresenter_Factory INSTANCE = new BaseServePresenter_Factory();
  }
}
