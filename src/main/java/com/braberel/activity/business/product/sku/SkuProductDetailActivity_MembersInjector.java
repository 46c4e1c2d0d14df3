/*
 * Injects SkuProductDetailActivity's presenter from a Dagger provider. Each injectMembers call
 * fetches the provider's value and hands it to MBaseActivity's presenter setter, which makes
 * mPresenter usable once injection has run.
 */
package com.braberel.activity.business.product.sku;

import com.braberel.activity.business.product.sku.contract.SkuProductDetailPresenter;
import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkuProductDetailActivity_MembersInjector implements MembersInjector<SkuProductDetailActivity> {
  private final Provider<SkuProductDetailPresenter> mPresenterProvider;

  public SkuProductDetailActivity_MembersInjector(
      Provider<SkuProductDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SkuProductDetailActivity> create(
      Provider<SkuProductDetailPresenter> mPresenterProvider) {
    return new SkuProductDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SkuProductDetailActivity instance) {
    // The provider decides whether get returns a new presenter or a shared one.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
