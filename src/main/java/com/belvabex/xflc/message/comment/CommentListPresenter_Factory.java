/*
 * Dagger factory that builds a CommentListPresenter from a provider of the message API service.
 */
package com.belvabex.xflc.message.comment;

import com.belvabex.xflc.message.api.MessageApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentListPresenter_Factory implements Factory<CommentListPresenter> {
  private final Provider<MessageApiService> apiServiceProvider;

  public CommentListPresenter_Factory(Provider<MessageApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommentListPresenter get() {
    // Each call makes a new presenter and asks the provider for the service at that moment.
    return new CommentListPresenter(apiServiceProvider.get());
  }

  public static Factory<CommentListPresenter> create(Provider<MessageApiService> apiServiceProvider) {
    return new CommentListPresenter_Factory(apiServiceProvider);
  }
}
