/*
 * Supplies ProductCommentActivity's presenter for Dagger. Each injectMembers call takes a
 * presenter from the provider and sets it through the base activity's injector.
 */
package com.braberel.activity.business.product.comment;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCommentActivity_MembersInjector implements MembersInjector<ProductCommentActivity> {
  private final Provider<ProductCommentPresenter> mPresenterProvider;

  public ProductCommentActivity_MembersInjector(
      Provider<ProductCommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ProductCommentActivity> create(
      Provider<ProductCommentPresenter> mPresenterProvider) {
    return new ProductCommentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProductCommentActivity instance) {
    // Provider.get runs on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
