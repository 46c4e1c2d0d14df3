/*
 * Provides NeighborsTopicActivityPresenter for injection: create returns one shared factory, and
 * each get call builds a new presenter through its no-argument constructor.
 */
package com.belvabex.neighbours.main.topic.presenter;

import dagger.internal.Factory;

public final class NeighborsTopicActivityPresenter_Factory implements Factory<NeighborsTopicActivityPresenter> {
  private static final NeighborsTopicActivityPresenter_Factory INSTANCE = new NeighborsTopicActivityPresenter_Factory();

  @Override
  public NeighborsTopicActivityPresenter get() {
    return new NeighborsTopicActivityPresenter();
  }

  public static Factory<NeighborsTopicActivityPresenter> create() {
    return INSTANCE;
  }
}
