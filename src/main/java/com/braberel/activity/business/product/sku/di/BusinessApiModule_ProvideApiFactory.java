/*
 * Dagger factory that calls the module's provideApi on every get() and fails with the given
 * message if that returns null.
 */
package com.braberel.activity.business.product.sku.di;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessApiModule_ProvideApiFactory implements Factory<BusinessApiService> {
  private final BusinessApiModule module;

  public BusinessApiModule_ProvideApiFactory(BusinessApiModule module) {
    this.module = module;
  }

  @Override
  public BusinessApiService get() {
    return Preconditions.checkNotNull(
        module.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; no service is created until get().
   */
  public static Factory<BusinessApiService> create(BusinessApiModule module) {
    return new BusinessApiModule_ProvideApiFactory(module);
  }
}
