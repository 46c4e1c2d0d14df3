/*
 * Supplies the directory-screen presenter to Dagger. get() takes a TelephoneRepository from its
 * provider, passes it to TelephoneModule.provideTelephonePresenter and rejects a null result.
 * create builds the factory from a module and a provider. proxyProvideTelephonePresenter calls the
 * module method directly with a repository the caller already has, and skips the null check.
 */
package com.belvabex.butler.telephone;

import com.belvabex.butler.telephone.model.TelephoneRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelephoneModule_ProvideTelephonePresenterFactory implements Factory<TelephonePresenter<TelephoneContract.View>> {
    private final TelephoneModule module;

    private final Provider<TelephoneRepository> telephoneRepositoryProvider;

    public TelephoneModule_ProvideTelephonePresenterFactory(TelephoneModule module, Provider<TelephoneRepository> telephoneRepositoryProvider) {
        this.module = module;
        this.telephoneRepositoryProvider = telephoneRepositoryProvider;
    }

    @Override
    public TelephonePresenter<TelephoneContract.View> get() {
        // The repository provider is asked again on every get() call, so whether the repository is
        // shared depends on that provider. A null presenter from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideTelephonePresenter(telephoneRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TelephonePresenter<TelephoneContract.View>> create(TelephoneModule module, Provider<TelephoneRepository> telephoneRepositoryProvider) {
        return new TelephoneModule_ProvideTelephonePresenterFactory(module, telephoneRepositoryProvider);
    }

    public static TelephonePresenter<TelephoneContract.View> proxyProvideTelephonePresenter(TelephoneModule instance, TelephoneRepository telephoneRepository) {
        return instance.provideTelephonePresenter(telephoneRepository);
    }
}
