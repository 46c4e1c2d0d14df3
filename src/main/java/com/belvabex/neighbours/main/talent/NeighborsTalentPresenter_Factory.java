/*
 * Supplies NeighborsTalentPresenter instances to Dagger: the single shared factory returned by
 * create builds a new presenter on every get, since the presenter's constructor takes no
 * dependencies.
 */
package com.belvabex.neighbours.main.talent;

import dagger.internal.Factory;

public final class NeighborsTalentPresenter_Factory implements Factory<NeighborsTalentPresenter> {
  private static final NeighborsTalentPresenter_Factory INSTANCE = new NeighborsTalentPresenter_Factory();

  @Override
  public NeighborsTalentPresenter get() {
    return new NeighborsTalentPresenter();
  }

  public static Factory<NeighborsTalentPresenter> create() {
    return INSTANCE;
  }
}
