/*
 * Fills a NewBusinessFragment by passing it a new LifeBusinessHomePresenter through
 * MBaseFragment_MembersInjector.injectMPresenter. Its builder takes no settings, so create() is
 * simply builder().build().
 */
package com.belvabex.life.home.business;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;

public final class DaggerNewBusinessFragment$$Component implements NewBusinessFragment$$Component {
  private DaggerNewBusinessFragment$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static NewBusinessFragment$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(NewBusinessFragment fragment) {
    injectNewBusinessFragment(fragment);
  }

  /**
   * A new presenter is made on every call and is never shared between fragments; the same fragment
   * instance is returned.
   */
  private NewBusinessFragment injectNewBusinessFragment(NewBusinessFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new LifeBusinessHomePresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public NewBusinessFragment$$Component build() {
      return new DaggerNewBusinessFragment$$Component(this);
    }
  }
}
