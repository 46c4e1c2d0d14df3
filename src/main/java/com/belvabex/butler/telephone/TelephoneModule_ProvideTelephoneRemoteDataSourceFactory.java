/*
 * Builds the remote TelephoneDataSource for Dagger. It takes a Context, a ButlerService and a
 * TelephoneDao, each from its own provider, and passes them to
 * TelephoneModule.provideTelephoneRemoteDataSource. get() makes that call and throws
 * NullPointerException if the module returns null. create is the static way to build the factory.
 * proxyProvideTelephoneRemoteDataSource calls the module method with values the caller already
 * holds, with no null check.
 */
package com.belvabex.butler.telephone;

import android.content.Context;

import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.telephone.model.TelephoneDao;
import com.belvabex.butler.telephone.model.TelephoneDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelephoneModule_ProvideTelephoneRemoteDataSourceFactory implements Factory<TelephoneDataSource> {
    private final TelephoneModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ButlerService> butlerServiceProvider;

    private final Provider<TelephoneDao> telDaoProvider;

    /**
     * All four arguments are stored as given and none is checked for null, so a null module or
     * provider only shows up when get() runs.
     */
    public TelephoneModule_ProvideTelephoneRemoteDataSourceFactory(TelephoneModule module,
                                                                   Provider<Context> contextProvider, Provider<ButlerService> butlerServiceProvider,
                                                                   Provider<TelephoneDao> telDaoProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.butlerServiceProvider = butlerServiceProvider;
        this.telDaoProvider = telDaoProvider;
    }

    @Override
    public TelephoneDataSource get() {
        // The three providers are queried in argument order on every call: context, then service,
        // then DAO. Each get() therefore calls the module method again rather than reusing an
        // earlier data source.
        return Preconditions.checkNotNull(module
                .provideTelephoneRemoteDataSource(
                        contextProvider.get(), butlerServiceProvider.get(), telDaoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TelephoneDataSource> create(TelephoneModule module,
                                                     Provider<Context> contextProvider, Provider<ButlerService> butlerServiceProvider,
                                                     Provider<TelephoneDao> telDaoProvider) {
        return new TelephoneModule_ProvideTelephoneRemoteDataSourceFactory(
                module, contextProvider, butlerServiceProvider, telDaoProvider);
    }

    public static TelephoneDataSource proxyProvideTelephoneRemoteDataSource(TelephoneModule instance,
                                                                            Context context, ButlerService butlerService, TelephoneDao telDao) {
        return instance.provideTelephoneRemoteDataSource(context, butlerService, telDao);
    }
}
