/*
 * Dagger factory for RegisterCompletePresenter. create returns the single shared factory, and each
 * get call constructs a new presenter, which has no injected dependencies.
 */
package com.belvabex.user.presenter;

import dagger.internal.Factory;

public final class RegisterCompletePresenter_Factory implements Factory<RegisterCompletePresenter> {
  private static final RegisterCompletePresenter_Factory INSTANCE =
      new RegisterCompletePresenter_Factory();

  @Override
  public RegisterCompletePresenter get() {
    return new RegisterCompletePresenter();
  }

  public static Factory<RegisterCompletePresenter> create() {
    return INSTANCE;
  }
}
