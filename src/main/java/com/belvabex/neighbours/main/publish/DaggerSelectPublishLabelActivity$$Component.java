/*
 * Wires a SelectPublishLabelActivity to its presenter: inject hands the activity a new
 * NeighboursPublishSelectLabelPresenter through MBaseActivity_MembersInjector.injectMPresenter.
 * The component holds no state, so builder().build() and create() give equivalent instances, and
 * each inject call creates a fresh presenter.
 */
package com.belvabex.neighbours.main.publish;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerSelectPublishLabelActivity$$Component implements SelectPublishLabelActivity$$Component {
  /**
   * The builder carries no settings, so the argument is not read.
   */
  private DaggerSelectPublishLabelActivity$$Component(Builder builder) {  }

  public static Builder builder() {
    return new Builder();
  }

  public static SelectPublishLabelActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(SelectPublishLabelActivity activity) {
    injectSelectPublishLabelActivity(activity);
  }

  private SelectPublishLabelActivity injectSelectPublishLabelActivity(
      SelectPublishLabelActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(
        instance, new NeighboursPublishSelectLabelPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public SelectPublishLabelActivity$$Component build() {
      return new DaggerSelectPublishLabelActivity$$Component(this);
    }
  }
}
