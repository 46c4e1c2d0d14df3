/*
 * Wires MenuServeActivity by handing it a new BaseServePresenter and a new SimpleInject through
 * the member injectors of its base classes. The builder carries no state, so create() and
 * builder().build() give equivalent components.
 */
package com.belvabex.butler.form.view;

import com.belvabex.butler.form.presenter.BaseServePresenter;
import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

public final class DaggerMenuServeActivity$$Component implements MenuServeActivity$$Component {
  private DaggerMenuServeActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MenuServeActivity$$Component create() {
    return builder().build();
  }

  @Override
  public void inject(MenuServeActivity menuServeActivity) {
    injectMenuServeActivity(menuServeActivity);
  }

  /**
   * Every call builds a fresh presenter and SimpleInject; nothing is shared between injected
   * activities.
   */
  private MenuServeActivity injectMenuServeActivity(MenuServeActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new BaseServePresenter());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public MenuServeActivity$$Component build() {
      return new DaggerMenuServeActivity$$Component(this);
    }
  }
}
