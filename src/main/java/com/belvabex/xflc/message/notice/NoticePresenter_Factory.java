/*
 * Dagger factory that builds a NoticePresenter on each get() call, pulling the MessageApiService
 * from the held provider at that moment; create() is the static entry point that wraps a provider
 * in such a factory.
 */
package com.belvabex.xflc.message.notice;

import com.belvabex.xflc.message.api.MessageApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticePresenter_Factory implements Factory<NoticePresenter> {
  private final Provider<MessageApiService> apiServiceProvider;

  public NoticePresenter_Factory(Provider<MessageApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NoticePresenter get() {
    return new NoticePresenter(apiServiceProvider.get());
  }

  public static Factory<NoticePresenter> create(Provider<MessageApiService> apiServiceProvider) {
    return new NoticePresenter_Factory(apiServiceProvider);
  }
}
