/*
 * Creates a new NoticeTypePresenter on each get call, giving it the MessageApiService taken from
 * the provider at that moment; create wraps a provider in such a factory.
 */
package com.belvabex.xflc.message.notice.type;

import com.belvabex.xflc.message.api.MessageApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeTypePresenter_Factory implements Factory<NoticeTypePresenter> {
  private final Provider<MessageApiService> apiServiceProvider;

  public NoticeTypePresenter_Factory(Provider<MessageApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NoticeTypePresenter get() {
    return new NoticeTypePresenter(apiServiceProvider.get());
  }

  public static Factory<NoticeTypePresenter> create(
      Provider<MessageApiService> apiServiceProvider) {
    return new NoticeTypePresenter_Factory(apiServiceProvider);
  }
}
