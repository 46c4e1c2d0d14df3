/*
 * Fills a LifeBusinessProductFragment by giving it a new LifeBusinessTypePresenter through
 * MBaseFragment_MembersInjector.injectMPresenter. The builder holds no settings, so create() and
 * builder().build() produce the same kind of component.
 */
package com.belvabex.life.home.business;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.business.presenter.LifeBusinessTypePresenter;

public final class DaggerLifeBusinessProductFragment$$Component implements LifeBusinessProductFragment$$Component {
  private DaggerLifeBusinessProductFragment$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static LifeBusinessProductFragment$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(LifeBusinessProductFragment fragment) {
    injectLifeBusinessProductFragment(fragment);
  }

  /**
   * Each inject call makes a fresh presenter, so injecting the same fragment twice hands it a
   * second, separate presenter.
   */
  private LifeBusinessProductFragment injectLifeBusinessProductFragment(LifeBusinessProductFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new LifeBusinessTypePresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public LifeBusinessProductFragment$$Component build() {
      return new DaggerLifeBusinessProductFragment$$Component(this);
    }
  }
}
