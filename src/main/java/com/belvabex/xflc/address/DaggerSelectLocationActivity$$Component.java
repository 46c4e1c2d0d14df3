/*
 * Wires a SelectLocationActivity by handing it a newly built SelectLocationPresenter through
 * MBaseActivity_MembersInjector. The Builder carries no settings, so builder().build() and
 * create() give equivalent components. Each inject call creates a fresh presenter rather than
 * reusing one.
 */
package com.belvabex.xflc.address;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerSelectLocationActivity$$Component implements SelectLocationActivity$$Component {

  private DaggerSelectLocationActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static SelectLocationActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(SelectLocationActivity activity) {
    injectSelectLocationActivity(activity);
  }

  private SelectLocationActivity injectSelectLocationActivity(SelectLocationActivity instance) {
    // The presenter is built directly with its no-argument constructor, not through
    // SelectLocationPresenter_Factory.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new SelectLocationPresenter());
    return instance;
  }

  public static final class Builder {

    private Builder() {
    }

    public SelectLocationActivity$$Component build() {
      return new DaggerSelectLocationActivity$$Component(this);
    }
  }
}
