/*
 * Provides NeighborsTopicPresenter for injection: create returns one shared factory, and each get
 * call builds a new presenter.
 */
package com.belvabex.neighbours.main.topic.presenter;

import dagger.internal.Factory;

public final class NeighborsTopicPresenter_Factory implements Factory<NeighborsTopicPresenter> {
  private static final NeighborsTopicPresenter_Factory INSTANCE = new NeighborsTopicPresenter_Factory();

  @Override
  public NeighborsTopicPresenter get() {
    return new NeighborsTopicPresenter();
  }

  public static Factory<NeighborsTopicPresenter> create() {
    return INSTANCE;
  }
}
