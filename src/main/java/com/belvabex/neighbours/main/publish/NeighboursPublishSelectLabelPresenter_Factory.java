/*
 * Supplies NeighboursPublishSelectLabelPresenter instances for dependency injection: create
 * returns one shared factory, and each get builds a new presenter with the no-argument
 * constructor.
 */
package com.belvabex.neighbours.main.publish;

import dagger.internal.Factory;

public final class NeighboursPublishSelectLabelPresenter_Factory
    implements Factory<NeighboursPublishSelectLabelPresenter> {
  private static final NeighboursPublishSelectLabelPresenter_Factory INSTANCE =
      new NeighboursPublishSelectLabelPresenter_Factory();

  @Override
  public NeighboursPublishSelectLabelPresenter get() {
    return new NeighboursPublishSelectLabelPresenter();
  }

  public static Factory<NeighboursPublishSelectLabelPresenter> create() {
    return INSTANCE;
  }
}
