/*
 * Supplies MyWalletPresenter instances for dependency injection, building a new presenter on every
 * get() with an ApiService taken from the provider at that moment.
 */
package com.belvabex.mine.wallet;

import com.belvabex.mine.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyWalletPresenter_Factory implements Factory<MyWalletPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public MyWalletPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyWalletPresenter get() {
    return new MyWalletPresenter(apiServiceProvider.get());
  }

  /**
   * Static shorthand for the constructor that returns the same kind of factory.
   */
  public static Factory<MyWalletPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new MyWalletPresenter_Factory(apiServiceProvider);
  }
}
