package com.belvabex.neighbours.main.detail.presenter;

import dagger.internal.Factory;

/**
 * Stateless factory; each call to get builds a new presenter, and the shared instance is only the
 * factory itself.
 */
public final class NeighbourDetailPresenter_Factory implements Factory<NeighbourDetailPresenter> {
  private static final NeighbourDetailPresenter_Factory INSTANCE =
      new NeighbourDetailPresenter_Factory();

  @Override
  public NeighbourDetailPresenter get() {
    return new NeighbourDetailPresenter();
  }

  public static Factory<NeighbourDetailPresenter> create() {
    return INSTANCE;
  }
}
