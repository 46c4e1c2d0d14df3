/*
 * Sets the presenter on AllServerActivity. It keeps a presenter provider and, on each
 * injectMembers call, takes a presenter from it and passes it to the base activity's presenter
 * setter.
 */
package com.belvabex.xflc.home.server;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllServerActivity_MembersInjector implements MembersInjector<AllServerActivity> {
    private final Provider<AllServerPresenter> mPresenterProvider;

    public AllServerActivity_MembersInjector(Provider<AllServerPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AllServerActivity> create(Provider<AllServerPresenter> mPresenterProvider) {
        return new AllServerActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AllServerActivity instance) {
        // Whether each call gets a new presenter depends on the provider passed in.
        MBaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
