/*
 * Dagger factory for the @Token string. On each get call it takes SharedPreferences from its
 * provider, passes them to AppModule.provideToken and returns the result without caching it.
 */
package com.belvabex.common.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTokenFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<SharedPreferences> spProvider;

  public AppModule_ProvideTokenFactory(
      AppModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public String get() {
    // A null from provideToken throws here instead of being injected; the empty-string default in
    // provideToken avoids this for a missing key.
    return Preconditions.checkNotNull(
        module.provideToken(spProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      AppModule module, Provider<SharedPreferences> spProvider) {
    return new AppModule_ProvideTokenFactory(module, spProvider);
  }

  /** Proxies {@link AppModule#provideToken(SharedPreferences)}. */
  public static String proxyProvideToken(AppModule instance, SharedPreferences sp) {
    // Calls the module directly, without the null check that get applies.
    return instance.provideToken(sp);
  }
}
