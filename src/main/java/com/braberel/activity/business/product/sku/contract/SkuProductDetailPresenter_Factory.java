/*
 * Dagger factory that builds a new SkuProductDetailPresenter on each get(), taking the API service
 * from the stored provider at that moment.
 */
package com.braberel.activity.business.product.sku.contract;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkuProductDetailPresenter_Factory implements Factory<SkuProductDetailPresenter> {
  private final Provider<BusinessApiService> apiServiceProvider;

  public SkuProductDetailPresenter_Factory(Provider<BusinessApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SkuProductDetailPresenter get() {
    return new SkuProductDetailPresenter(apiServiceProvider.get());
  }

  /**
   * Static entry point that wraps the provider; the provider is not called until get().
   */
  public static Factory<SkuProductDetailPresenter> create(
      Provider<BusinessApiService> apiServiceProvider) {
    return new SkuProductDetailPresenter_Factory(apiServiceProvider);
  }
}
