/*
 * Dagger factory for the shopping presenter. Because the constructor takes no arguments, one
 * shared factory instance serves every create() call, while each get() still builds a new
 * presenter.
 */
package com.braberel.activity.business.product.sku.contract;

import dagger.internal.Factory;

public final class SkuProductShoppingPresenter_Factory implements Factory<SkuProductShoppingPresenter> {
  private static final SkuProductShoppingPresenter_Factory INSTANCE =
      new SkuProductShoppingPresenter_Factory();

  @Override
  public SkuProductShoppingPresenter get() {
    return new SkuProductShoppingPresenter();
  }

  public static Factory<SkuProductShoppingPresenter> create() {
    return INSTANCE;
  }
}
