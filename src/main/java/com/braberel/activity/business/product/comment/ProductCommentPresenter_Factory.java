/*
 * Creates ProductCommentPresenter instances when needed. Each get call takes an api service from
 * the provider and builds a new presenter with it, so presenters are not shared between calls.
 * create builds the factory from a provider.
 */
package com.braberel.activity.business.product.comment;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCommentPresenter_Factory implements Factory<ProductCommentPresenter> {
  private final Provider<BusinessApiService> apiServiceProvider;

  public ProductCommentPresenter_Factory(Provider<BusinessApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProductCommentPresenter get() {
    return new ProductCommentPresenter(apiServiceProvider.get());
  }

  public static Factory<ProductCommentPresenter> create(
      Provider<BusinessApiService> apiServiceProvider) {
    return new ProductCommentPresenter_Factory(apiServiceProvider);
  }
}
