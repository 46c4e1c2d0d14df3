/*
 * Implements MineComponent. Each inject method builds a new presenter for its screen and stores it
 * through the base class's members injector. Every presenter gets a fresh ApiService from
 * provideApi at each injection, checked to be non-null. A component comes from create or
 * builder().build(); the builder uses the ApiModule it was given, or a default one if none was
 * set.
 */
package com.belvabex.mine.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.mine.home.MineHomeFragment;
import com.belvabex.mine.home.MineHomePresenter;
import com.belvabex.mine.score.myscore.MyScoreListFragment;
import com.belvabex.mine.score.myscore.MyScoreListPresenter;
import com.belvabex.mine.wallet.MyWalletActivity;
import com.belvabex.mine.wallet.MyWalletPresenter;

import dagger.internal.Preconditions;

public final class DaggerMineComponent implements MineComponent {
  private ApiModule apiModule;

  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MineComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    this.apiModule = builder.apiModule;
  }

  @Override
  public void inject(MineHomeFragment fragment) {
    injectMineHomeFragment(fragment);
  }

  @Override
  public void inject(MyWalletActivity activity) {
    injectMyWalletActivity(activity);
  }

  @Override
  public void inject(MyScoreListFragment fragment) {
    injectMyScoreListFragment(fragment);
  }

  private MineHomeFragment injectMineHomeFragment(MineHomeFragment instance) {
    // A null from provideApi fails here with the quoted message rather than reaching the
    // presenter.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new MineHomePresenter(Preconditions.checkNotNull(apiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new MyWalletPresenter(Preconditions.checkNotNull(apiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private MyScoreListFragment injectMyScoreListFragment(MyScoreListFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new MyScoreListPresenter(Preconditions.checkNotNull(apiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {
    }

    public MineComponent build() {
      // The default module lets create() build a component with no arguments.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerMineComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      // A null module is rejected here, so build never receives an explicitly set null.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
