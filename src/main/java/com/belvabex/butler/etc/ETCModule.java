/*
 * Dagger module that supplies one ETCPresenter per activity scope, created with a no-argument
 * constructor.
 */
package com.belvabex.butler.etc;

import com.belvabex.common.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ETCModule {

    @ActivityScope
    @Provides
    ETCPresenter<ETCContract.IndexView> provideETCPresenter() {
        return new ETCPresenter<>();
    }

}
