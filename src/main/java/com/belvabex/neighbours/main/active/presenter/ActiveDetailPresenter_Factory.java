/*
 * Supplies ActiveDetailPresenter objects to Dagger; create() returns one shared factory, while
 * each get() call builds a fresh presenter through the no-argument constructor.
 */
package com.belvabex.neighbours.main.active.presenter;

import dagger.internal.Factory;

public final class ActiveDetailPresenter_Factory implements Factory<ActiveDetailPresenter> {
  private static final ActiveDetailPresenter_Factory INSTANCE = new ActiveDetailPresenter_Factory();

  @Override
  public ActiveDetailPresenter get() {
    return new ActiveDetailPresenter();
  }

  public static Factory<ActiveDetailPresenter> create() {
    return INSTANCE;
  }
}
