/*
 * Supplies LifeClassroomHomePresenter for injection: create() returns one shared factory, and each
 * get() builds a new presenter with no arguments.
 */
package com.belvabex.life.home.classroom.presenter;

import dagger.internal.Factory;

public final class LifeClassroomHomePresenter_Factory implements Factory<LifeClassroomHomePresenter> {
  private static final LifeClassroomHomePresenter_Factory INSTANCE = new LifeClassroomHomePresenter_Factory();

  @Override
  public LifeClassroomHomePresenter get() {
    return new LifeClassroomHomePresenter();
  }

  public static Factory<LifeClassroomHomePresenter> create() {
    return INSTANCE;
  }
}
