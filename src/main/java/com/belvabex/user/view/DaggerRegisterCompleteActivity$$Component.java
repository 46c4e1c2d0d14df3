/*
 * Component for RegisterCompleteActivity that sets its presenter to a new
 * RegisterCompletePresenter and its SimpleInject field to a new SimpleInject whenever inject runs.
 * It keeps no fields, so every instance from builder().build() or create() behaves the same, and
 * the Builder has nothing to configure.
 */
package com.belvabex.user.view;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.user.presenter.RegisterCompletePresenter;

public final class DaggerRegisterCompleteActivity$$Component implements RegisterCompleteActivity$$Component {
  private DaggerRegisterCompleteActivity$$Component(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  public static RegisterCompleteActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(RegisterCompleteActivity activity) {
    injectRegisterCompleteActivity(activity);
  }

  /**
   * Instances are created per call, never cached, so two activities injected by one component
   * still get separate presenters.
   */
  private RegisterCompleteActivity injectRegisterCompleteActivity(RegisterCompleteActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new RegisterCompletePresenter());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public RegisterCompleteActivity$$Component build() {
      return new DaggerRegisterCompleteActivity$$Component(this);
    }
  }
}
