/*
 * Supplies NeighborsMainPresenter instances: get builds a new presenter on each call, while create
 * always returns the one shared factory.
 */
package com.belvabex.neighbours.main;

import dagger.internal.Factory;

public final class NeighborsMainPresenter_Factory implements Factory<NeighborsMainPresenter> {
  private static final NeighborsMainPresenter_Factory INSTANCE = new NeighborsMainPresenter_Factory();

  @Override
  public NeighborsMainPresenter get() {
    return new NeighborsMainPresenter();
  }

  public static Factory<NeighborsMainPresenter> create() {
    return INSTANCE;
  }
}
