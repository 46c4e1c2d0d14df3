/*
 * Builds the app-level objects from one AppModule. The context and preference providers each wrap
 * a module method in DoubleCheck, so the method runs on the first get and later gets return that
 * cached object. getToken is not cached: it asks the module for the token, using the cached
 * preferences, on every call.
 */
package com.belvabex.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated component for AppComponent: the context and the default preferences are singletons,
 * the token is read from the preferences again on every call.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private AppModule appModule;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    final AppModule module = builder.appModule;
    // The provider is lazy, so provideApplicationContext is not called until first use. A null
    // from the module throws NullPointerException with the message below instead of being cached.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            new Provider<Context>() {
              @Override
              public Context get() {
                return Preconditions.checkNotNull(
                    module.provideApplicationContext(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            new Provider<SharedPreferences>() {
              @Override
              public SharedPreferences get() {
                return Preconditions.checkNotNull(
                    module.provideSharedPreferences(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });
  }

  @Override
  public Context getApplicationContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public String getToken() {
    // Reads through the cached preferences on every call, so a changed stored token is seen on the
    // next call.
    return AppModule_ProvideTokenFactory.proxyProvideToken(
        appModule, provideSharedPreferencesProvider.get());
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // The module has no default: building without one throws IllegalStateException, and
      // appModule(null) already fails in checkNotNull.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
