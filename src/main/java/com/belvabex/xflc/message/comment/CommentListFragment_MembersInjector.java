/*
 * Supplies the presenter to a CommentListFragment through Dagger's MembersInjector contract. It
 * keeps a Provider, and on each injectMembers call it takes an instance from the Provider and
 * hands it to MBaseFragment_MembersInjector.injectMPresenter. Whether each call yields a new
 * presenter depends on how that Provider is scoped.
 */
package com.belvabex.xflc.message.comment;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {
  private final Provider<CommentListPresenter> mPresenterProvider;

  public CommentListFragment_MembersInjector(Provider<CommentListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentListFragment> create(
      Provider<CommentListPresenter> mPresenterProvider) {
    return new CommentListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentListFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
