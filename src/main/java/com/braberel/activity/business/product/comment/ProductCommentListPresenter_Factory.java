/*
 * Creates ProductCommentListPresenter instances when needed. Each get call asks the provider for
 * an api service and passes it to the presenter's constructor, so it returns a new presenter every
 * time. create is a static shortcut that builds the factory from a provider.
 */
package com.braberel.activity.business.product.comment;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCommentListPresenter_Factory implements Factory<ProductCommentListPresenter> {
  private final Provider<BusinessApiService> apiServiceProvider;

  public ProductCommentListPresenter_Factory(Provider<BusinessApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProductCommentListPresenter get() {
    return new ProductCommentListPresenter(apiServiceProvider.get());
  }

  public static Factory<ProductCommentListPresenter> create(
      Provider<BusinessApiService> apiServiceProvider) {
    return new ProductCommentListPresenter_Factory(apiServiceProvider);
  }
}
