/*
 * Dagger factory that produces a MessagePatrolPresenter on each get() call, built from whatever
 * the API service provider returns at that time; create() wraps a provider in a factory.
 */
package com.belvabex.xflc.message.notice.detail;

import com.belvabex.xflc.message.api.MessageApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePatrolPresenter_Factory implements Factory<MessagePatrolPresenter> {
  private final Provider<MessageApiService> apiServiceProvider;

  public MessagePatrolPresenter_Factory(Provider<MessageApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MessagePatrolPresenter get() {
    return new MessagePatrolPresenter(apiServiceProvider.get());
  }

  public static Factory<MessagePatrolPresenter> create(
      Provider<MessageApiService> apiServiceProvider) {
    return new MessagePatrolPresenter_Factory(apiServiceProvider);
  }
}
