/*
 * Component for LoginActivity that fills its presenter and SimpleInject fields with new instances
 * on every inject call. It holds no state, so builder().build() and create() give equivalent
 * objects, and the Builder takes no modules.
 */
package com.belvabex.user.view;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.user.presenter.LoginPresenter;

public final class DaggerLoginActivity$$Component implements LoginActivity$$Component {
  private DaggerLoginActivity$$Component(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  public static LoginActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * Each call builds a fresh LoginPresenter and SimpleInject, so injecting the same activity twice
   * hands it new instances rather than shared ones.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public LoginActivity$$Component build() {
      return new DaggerLoginActivity$$Component(this);
    }
  }
}
