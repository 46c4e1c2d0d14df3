/*
 * Dagger members injector that sets a ClassRoomFragment's presenter from a provider. The field
 * write is handed to the base fragment's injector.
 */
package com.belvabex.life.home.classroom;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.classroom.presenter.LifeClassroomHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassRoomFragment_MembersInjector implements MembersInjector<ClassRoomFragment> {
  private final Provider<LifeClassroomHomePresenter> mPresenterProvider;

  public ClassRoomFragment_MembersInjector(
      Provider<LifeClassroomHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClassRoomFragment> create(
      Provider<LifeClassroomHomePresenter> mPresenterProvider) {
    return new ClassRoomFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClassRoomFragment instance) {
    // The provider is asked on every injection, so whether fragments share a presenter depends on
    // that provider.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
