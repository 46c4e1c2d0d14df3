/*
 * Dagger members injector for the activity: it keeps a presenter provider and, on each
 * injectMembers call, takes one presenter from it and passes that presenter to
 * MBaseActivity_MembersInjector.injectMPresenter. Because get is called once per injection, the
 * provider's scope decides whether presenters are shared.
 */
package com.belvabex.neighbours.main.publish;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPublishLabelActivity_MembersInjector implements MembersInjector<SelectPublishLabelActivity> {
  private final Provider<NeighboursPublishSelectLabelPresenter> mPresenterProvider;

  public SelectPublishLabelActivity_MembersInjector(
      Provider<NeighboursPublishSelectLabelPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectPublishLabelActivity> create(
      Provider<NeighboursPublishSelectLabelPresenter> mPresenterProvider) {
    return new SelectPublishLabelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectPublishLabelActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
