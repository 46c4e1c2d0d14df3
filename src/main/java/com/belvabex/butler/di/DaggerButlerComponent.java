/*
 * Wires the butler screens to their dependencies through direct provider calls. The Builder
 * collects the modules and AppComponent, filling any missing module with a default and refusing to
 * build without AppComponent. initialize then copies them into fields and wraps the ETC presenter
 * factory once. Each inject method fetches what one screen needs: ETC screens get the shared
 * presenter or a new ButlerService, and TelephoneSearchActivity gets a new presenter over a
 * repository built from a remote and a local source that share one TelephoneDao.
 */
package com.belvabex.butler.di;

import android.content.Context;

import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity_MembersInjector;
import com.belvabex.butler.etc.ETCChooseCardActivity;
import com.belvabex.butler.etc.ETCChooseCardActivity_MembersInjector;
import com.belvabex.butler.etc.ETCContract;
import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.etc.ETCIdentityActivity_MembersInjector;
import com.belvabex.butler.etc.ETCModule;
import com.belvabex.butler.etc.ETCModule_ProvideETCPresenterFactory;
import com.belvabex.butler.etc.ETCPresenter;
import com.belvabex.butler.telephone.TelephoneModule;
import com.belvabex.butler.telephone.TelephoneModule_ProvideTelephoneRemoteDataSourceFactory;
import com.belvabex.butler.telephone.TelephoneModule_ProvideTelephoneSearchPresenterFactory;
import com.belvabex.butler.telephone.TelephoneSearchActivity;
import com.belvabex.butler.telephone.model.TelephoneDao;
import com.belvabex.butler.telephone.model.TelephoneRepository;
import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.common.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component of the butler screens (generated form): ETC screens get their presenter or
 * ButlerService, the telephone screens a presenter over the server list and the local table.
 */
public final class DaggerButlerComponent implements ButlerComponent {
  /**
   * Source of the application Context, read each time getContext runs and not cached here.
   */
  private AppComponent appComponent;

  private ButlerModule butlerModule;

  private TelephoneModule telephoneModule;

  /**
   * Wrapped in DoubleCheck, whose get is thread-safe and creates the presenter on the first call
   * only.
   */
  private Provider<ETCPresenter<ETCContract.IndexView>> provideETCPresenterProvider;

  private DaggerButlerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Must run before any inject call. The constructor calls it, so every field is set by the time
   * build returns.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.butlerModule = builder.butlerModule;
    this.telephoneModule = builder.telephoneModule;
    // The ETC presenter is activity-scoped: one instance per component.
    this.provideETCPresenterProvider = DoubleCheck.provider(ETCModule_ProvideETCPresenterFactory.create(builder.eTCModule));
  }

  /**
   * Unscoped: each call asks ButlerModule again, which builds a new service. A null result throws
   * NullPointerException with the given message.
   */
  private ButlerService getButlerService() {
    return Preconditions.checkNotNull(butlerModule.provideButlerService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private Context getContext() {
    return Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Creates one TelephoneDao and passes it to both the remote and the local data source, so both
   * work on the same DAO. The Context is fetched twice, once for the DAO and once for the remote
   * source.
   */
  private TelephoneRepository getTelephoneRepository() {
    TelephoneDao telephoneDao = provideTelephoneDao(getContext());
    return new TelephoneRepository(
        Preconditions.checkNotNull(TelephoneModule_ProvideTelephoneRemoteDataSourceFactory.proxyProvideTelephoneRemoteDataSource(telephoneModule, getContext(), getButlerService(), telephoneDao), "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(telephoneModule.provideTelephoneLocalDataSource(telephoneDao), "Cannot return null from a non-@Nullable @Provides method"));
  }

  private TelephoneDao provideTelephoneDao(Context context) {
    return Preconditions.checkNotNull(telephoneModule.provideTelephoneDao(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public void inject(ETCActivity activity) {
    // The presenter comes from the scoped provider, while a new SimpleInject is created on every
    // call.
    MBaseActivity_MembersInjector.injectMPresenter(activity, provideETCPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(activity, new SimpleInject());
  }

  @Override
  public void inject(ETCBranchSiteActivity activity) {
    // Each of the three ETC sub-screens gets its own freshly built ButlerService, not a shared
    // one.
    ETCBranchSiteActivity_MembersInjector.injectMService(activity, getButlerService());
  }

  @Override
  public void inject(ETCChooseCardActivity activity) {
    ETCChooseCardActivity_MembersInjector.injectMService(activity, getButlerService());
  }

  @Override
  public void inject(ETCIdentityActivity activity) {
    ETCIdentityActivity_MembersInjector.injectMService(activity, getButlerService());
  }

  @Override
  public void inject(TelephoneSearchActivity activity) {
    // The repository, DAO and presenter are all built anew for each injected activity, so two
    // search screens share none of them.
    MBaseActivity_MembersInjector.injectMPresenter(activity, Preconditions.checkNotNull(TelephoneModule_ProvideTelephoneSearchPresenterFactory.proxyProvideTelephoneSearchPresenter(telephoneModule, getTelephoneRepository()), "Cannot return null from a non-@Nullable @Provides method"));
  }

  public static final class Builder {
    private ButlerModule butlerModule;

    private ETCModule eTCModule;

    private TelephoneModule telephoneModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Missing modules get defaults, but AppComponent has none: without appComponent(...), build
     * throws IllegalStateException, so builder().build() fails at once.
     */
    public ButlerComponent build() {
      if (butlerModule == null) {
        this.butlerModule = new ButlerModule();
      }
      if (eTCModule == null) {
        this.eTCModule = new ETCModule();
      }
      if (telephoneModule == null) {
        this.telephoneModule = new TelephoneModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerButlerComponent(this);
    }

    /**
     * Passing null fails here with NullPointerException rather than later in build.
     */
    public Builder butlerModule(ButlerModule butlerModule) {
      this.butlerModule = Preconditions.checkNotNull(butlerModule);
      return this;
    }

    public Builder eTCModule(ETCModule eTCModule) {
      this.eTCModule = Preconditions.checkNotNull(eTCModule);
      return this;
    }

    public Builder telephoneModule(TelephoneModule telephoneModule) {
      this.telephoneModule = Preconditions.checkNotNull(telephoneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
