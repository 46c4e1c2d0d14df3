/*
 * Injects MyOrderDetailActivity's presenter from a Provider and leaves the actual field write to
 * the base-activity injector.
 */
package com.belvabex.xflc.order;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderDetailActivity_MembersInjector implements MembersInjector<MyOrderDetailActivity> {
    private final Provider<MyOrderDetailPresenter> mPresenterProvider;

    public MyOrderDetailActivity_MembersInjector(Provider<MyOrderDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyOrderDetailActivity> create(Provider<MyOrderDetailPresenter> mPresenterProvider) {
        return new MyOrderDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MyOrderDetailActivity instance) {
        // get is called on every injection, so whether activities share a presenter depends only
        // on the provider.
        MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
