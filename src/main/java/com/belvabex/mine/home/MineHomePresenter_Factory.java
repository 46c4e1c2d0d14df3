/*
 * Implements Dagger's Factory for MineHomePresenter: get() builds a new presenter on each call,
 * taking an ApiService from the wrapped provider every time, and create() wraps a provider in a
 * factory.
 */
package com.belvabex.mine.home;

import com.belvabex.mine.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineHomePresenter_Factory implements Factory<MineHomePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public MineHomePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MineHomePresenter get() {
    return new MineHomePresenter(apiServiceProvider.get());
  }

  public static Factory<MineHomePresenter> create(Provider<ApiService> apiServiceProvider) {
    return new MineHomePresenter_Factory(apiServiceProvider);
  }
}
