/*
 * Injects the search screen's presenter. injectMembers takes a presenter from its provider and
 * passes it, together with the activity, to MBaseActivity_MembersInjector.injectMPresenter. create
 * is the static way to build the injector.
 */
package com.belvabex.butler.telephone;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TelephoneSearchActivity_MembersInjector implements MembersInjector<TelephoneSearchActivity> {
    private final Provider<TelephonePresenter<TelephoneContract.SearchView>> mPresenterProvider;

    public TelephoneSearchActivity_MembersInjector(Provider<TelephonePresenter<TelephoneContract.SearchView>> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TelephoneSearchActivity> create(Provider<TelephonePresenter<TelephoneContract.SearchView>> mPresenterProvider) {
        return new TelephoneSearchActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(TelephoneSearchActivity instance) {
        // The provider is asked again on each injection, so injecting the same activity twice
        // hands it whatever presenter the provider returns the second time.
        MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
