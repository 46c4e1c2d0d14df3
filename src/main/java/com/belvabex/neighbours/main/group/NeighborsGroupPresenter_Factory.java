/*
 * Supplies NeighborsGroupPresenter instances for injection: create returns one shared factory, and
 * each get builds a new presenter.
 */
package com.belvabex.neighbours.main.group;

import dagger.internal.Factory;

public final class NeighborsGroupPresenter_Factory implements Factory<NeighborsGroupPresenter> {
  private static final NeighborsGroupPresenter_Factory INSTANCE =
      new NeighborsGroupPresenter_Factory();

  @Override
  public NeighborsGroupPresenter get() {
    return new NeighborsGroupPresenter();
  }

  public static Factory<NeighborsGroupPresenter> create() {
    return INSTANCE;
  }
}
