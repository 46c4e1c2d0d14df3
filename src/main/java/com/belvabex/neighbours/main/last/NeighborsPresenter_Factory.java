/*
 * Dagger factory that builds a new presenter on each get() call, served through one shared,
 * stateless factory instance.
 */
package com.belvabex.neighbours.main.last;

import dagger.internal.Factory;

public final class NeighborsPresenter_Factory implements Factory<NeighborsPresenter> {
  private static final NeighborsPresenter_Factory INSTANCE = new NeighborsPresenter_Factory();

  @Override
  public NeighborsPresenter get() {
    return new NeighborsPresenter();
  }

  public static Factory<NeighborsPresenter> create() {
    return INSTANCE;
  }
}
