/*
 * Builds the injector that gives a MyExpressFragment its presenter: builder().build() or create()
 * returns a component, and inject() stores a new ExpressFragmentPresenter on the fragment through
 * MBaseFragment_MembersInjector. The component keeps no state, so each inject call makes a fresh
 * presenter.
 */
package com.belvabex.xflc.express;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

public final class DaggerMyExpressFragment$$Component implements MyExpressFragment$$Component {
  private DaggerMyExpressFragment$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MyExpressFragment$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(MyExpressFragment myExpressFragment) {
    injectMyExpressFragment(myExpressFragment);
  }

  private MyExpressFragment injectMyExpressFragment(MyExpressFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new ExpressFragmentPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public MyExpressFragment$$Component build() {
      return new DaggerMyExpressFragment$$Component(this);
    }
  }
}
