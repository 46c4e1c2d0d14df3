/*
 * Fills the fragment's presenter after construction. Each injectMembers call takes a new presenter
 * from the provider and passes it to the base fragment's injector, which sets mPresenter. The
 * fragment's getData calls mPresenter, so injection has to happen before any load.
 */
package com.braberel.activity.business.product.comment;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCommentListFragment_MembersInjector implements MembersInjector<ProductCommentListFragment> {
  private final Provider<ProductCommentListPresenter> mPresenterProvider;

  public ProductCommentListFragment_MembersInjector(
      Provider<ProductCommentListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProductCommentListFragment> create(
      Provider<ProductCommentListPresenter> mPresenterProvider) {
    return new ProductCommentListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProductCommentListFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
