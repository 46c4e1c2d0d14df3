/*
 * Assigns ETCChooseCardActivity's mService from a Provider. injectMembers asks the provider for an
 * instance on every call and hands it to injectMService, which writes the package-visible field
 * directly; create only wraps the constructor.
 */
package com.belvabex.butler.etc;

import com.belvabex.butler.api.ButlerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETCChooseCardActivity_MembersInjector implements
        MembersInjector<ETCChooseCardActivity> {
    private final Provider<ButlerService> mServiceProvider;

    public ETCChooseCardActivity_MembersInjector(Provider<ButlerService> mServiceProvider) {
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<ETCChooseCardActivity> create(Provider<ButlerService> mServiceProvider) {
        return new ETCChooseCardActivity_MembersInjector(mServiceProvider);
    }

    @Override
    public void injectMembers(ETCChooseCardActivity instance) {
        injectMService(instance, mServiceProvider.get());
    }

    public static void injectMService(ETCChooseCardActivity instance, ButlerService mService) {
        instance.mService = mService;
    }

}
