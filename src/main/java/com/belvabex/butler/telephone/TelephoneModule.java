/*
 * Dagger module that provides the telephone presenters and the two data sources behind them. Both
 * data sources created by one module instance share mDisposable, so their subscriptions can be
 * cleared together. Each also gets the DAO from TelephoneDatabase. The @Remote and @Local
 * qualifiers keep the two TelephoneDataSource bindings apart.
 */
package com.belvabex.butler.telephone;

import android.content.Context;

import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.telephone.model.TelephoneDao;
import com.belvabex.butler.telephone.model.TelephoneDataSource;
import com.belvabex.butler.telephone.model.TelephoneDatabase;
import com.belvabex.butler.telephone.model.TelephoneLocalDataSource;
import com.belvabex.butler.telephone.model.TelephoneRemoteDataSource;
import com.belvabex.butler.telephone.model.TelephoneRepository;
import com.belvabex.common.di.qualifier.Local;
import com.belvabex.common.di.qualifier.Remote;

import dagger.Module;
import dagger.Provides;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Builds the telephone directory: the server list (saved to the local table) and the local
 * table, over one disposable the screen clears when it closes.
 */
@Module
public class TelephoneModule {

    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Only data sources provided after this call get the new disposable; sources already built
     * keep the old one, so call this before injection.
     */
    public void setDisposable(CompositeDisposable disposable) {
        this.mDisposable = disposable;
    }

    /**
     * Unscoped, so every request for a presenter builds a new one.
     */
    @Provides
    public TelephonePresenter<TelephoneContract.View> provideTelephonePresenter(TelephoneRepository telephoneRepository) {
        return new TelephonePresenter<>(telephoneRepository);
    }

    @Provides
    public TelephonePresenter<TelephoneContract.SearchView> provideTelephoneSearchPresenter(TelephoneRepository telephoneRepository) {
        return new TelephonePresenter<>(telephoneRepository);
    }

    @Provides
    public TelephoneDao provideTelephoneDao(Context context) {
        return TelephoneDatabase.getInstance(context).telDao();
    }

    @Remote
    @Provides
    public TelephoneDataSource provideTelephoneRemoteDataSource(Context context, ButlerService butlerService, TelephoneDao telDao) {
        return new TelephoneRemoteDataSource(context, butlerService, telDao, mDisposable);
    }

    @Local
    @Provides
    public TelephoneDataSource provideTelephoneLocalDataSource(TelephoneDao telDao) {
        return new TelephoneLocalDataSource(telDao, mDisposable);
    }
}
