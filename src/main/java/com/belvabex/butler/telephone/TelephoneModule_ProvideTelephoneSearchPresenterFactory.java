/*
 * Supplies the search-screen presenter to Dagger, typed to TelephoneContract.SearchView. get()
 * takes a TelephoneRepository from its provider, passes it to
 * TelephoneModule.provideTelephoneSearchPresenter and throws NullPointerException on a null
 * result. create wraps a module and a provider. proxyProvideTelephoneSearchPresenter calls the
 * module method with a ready repository and does no null check.
 */
package com.belvabex.butler.telephone;

import com.belvabex.butler.telephone.model.TelephoneRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelephoneModule_ProvideTelephoneSearchPresenterFactory implements Factory<TelephonePresenter<TelephoneContract.SearchView>> {
    private final TelephoneModule module;

    private final Provider<TelephoneRepository> telephoneRepositoryProvider;

    public TelephoneModule_ProvideTelephoneSearchPresenterFactory(TelephoneModule module, Provider<TelephoneRepository> telephoneRepositoryProvider) {
        this.module = module;
        this.telephoneRepositoryProvider = telephoneRepositoryProvider;
    }

    @Override
    public TelephonePresenter<TelephoneContract.SearchView> get() {
        // This factory keeps no instance, so whether a new presenter is built per call is up to
        // the module and the repository provider.
        return Preconditions.checkNotNull(module.provideTelephoneSearchPresenter(telephoneRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TelephonePresenter<TelephoneContract.SearchView>> create(TelephoneModule module, Provider<TelephoneRepository> telephoneRepositoryProvider) {
        return new TelephoneModule_ProvideTelephoneSearchPresenterFactory(module, telephoneRepositoryProvider);
    }

    public static TelephonePresenter<TelephoneContract.SearchView> proxyProvideTelephoneSearchPresenter(TelephoneModule instance, TelephoneRepository telephoneRepository) {
        return instance.provideTelephoneSearchPresenter(telephoneRepository);
    }
}
