/*
 * Implements FinanceFragment$$Component by wiring its one injection directly. inject hands the
 * fragment to injectFinanceFragment, which sets its presenter through
 * MBaseFragment_MembersInjector. The builder carries no state, so create() and builder().build()
 * yield equivalent components.
 */
package com.belvabex.life.home.finance;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.finance.presenter.LifeFinanceHomePresenter;

public final class DaggerFinanceFragment$$Component implements FinanceFragment$$Component {
  private DaggerFinanceFragment$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static FinanceFragment$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(FinanceFragment fragment) {
    injectFinanceFragment(fragment);
  }

  private FinanceFragment injectFinanceFragment(FinanceFragment instance) {
    // Builds a fresh presenter on every injection; nothing is cached between calls.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new LifeFinanceHomePresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public FinanceFragment$$Component build() {
      return new DaggerFinanceFragment$$Component(this);
    }
  }
}
