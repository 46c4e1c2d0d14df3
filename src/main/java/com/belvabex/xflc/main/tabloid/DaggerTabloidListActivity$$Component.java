/*
 * Sets a TabloidListActivity's presenter and SimpleInject fields to fresh instances on every
 * inject call. The component holds no state, so create() and builder().build() produce the same
 * kind of component and need no arguments.
 */
package com.belvabex.xflc.main.tabloid;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

public final class DaggerTabloidListActivity$$Component implements TabloidListActivity$$Component {
  private DaggerTabloidListActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static TabloidListActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(TabloidListActivity activity) {
    injectTabloidListActivity(activity);
  }

  private TabloidListActivity injectTabloidListActivity(TabloidListActivity instance) {
    // Nothing is cached: injecting the same or another activity twice gives two different
    // presenters.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new TabloidListPresenter());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {
    private Builder() {}

    public TabloidListActivity$$Component build() {
      return new DaggerTabloidListActivity$$Component(this);
    }
  }
}
