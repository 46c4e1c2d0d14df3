/*
 * Builds TelephoneRepository instances for Dagger. Each call to get() asks both stored providers
 * for a TelephoneDataSource and passes the results to the constructor, remote first and local
 * second. The static create method only wraps the two providers, so no repository or data source
 * exists until get() runs.
 */
package com.belvabex.butler.telephone.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelephoneRepository_Factory implements Factory<TelephoneRepository> {

    private final Provider<TelephoneDataSource> tasksRemoteDataSourceProvider;

    private final Provider<TelephoneDataSource> tasksLocalDataSourceProvider;

    public TelephoneRepository_Factory(
            Provider<TelephoneDataSource> tasksRemoteDataSourceProvider,
            Provider<TelephoneDataSource> tasksLocalDataSourceProvider) {
        this.tasksRemoteDataSourceProvider = tasksRemoteDataSourceProvider;
        this.tasksLocalDataSourceProvider = tasksLocalDataSourceProvider;
    }

    @Override
    public TelephoneRepository get() {
        // Both providers are asked again on every call, so whether repositories share data sources
        // depends only on how those providers hand out instances.
        return new TelephoneRepository(
                tasksRemoteDataSourceProvider.get(), tasksLocalDataSourceProvider.get());
    }

    public static Factory<TelephoneRepository> create(
            Provider<TelephoneDataSource> tasksRemoteDataSourceProvider,
            Provider<TelephoneDataSource> tasksLocalDataSourceProvider) {
        return new TelephoneRepository_Factory(
                tasksRemoteDataSourceProvider, tasksLocalDataSourceProvider);
    }
}
