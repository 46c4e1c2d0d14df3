/*
 * Builds the fragment component and injects a presenter into the fragment. create and
 * builder().build() give the same stateless component. Each inject call constructs a new
 * LifeClassroomHomePresenter and hands it to the base fragment's injector.
 */
package com.belvabex.life.home.classroom;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.classroom.presenter.LifeClassroomHomePresenter;

public final class DaggerClassRoomFragment$$Component implements ClassRoomFragment$$Component {
  private DaggerClassRoomFragment$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ClassRoomFragment$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(ClassRoomFragment fragment) {
    injectClassRoomFragment(fragment);
  }

  private ClassRoomFragment injectClassRoomFragment(ClassRoomFragment instance) {
    // No provider is used here; the presenter is built directly with its no-argument constructor.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new LifeClassroomHomePresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ClassRoomFragment$$Component build() {
      return new DaggerClassRoomFragment$$Component(this);
    }
  }
}
