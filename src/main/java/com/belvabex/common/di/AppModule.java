/*
 * Dagger module that holds the Context passed to it and provides that Context, the default
 * SharedPreferences built from it, and the token read from those preferences.
 */
package com.belvabex.common.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belvabex.common.di.qualifier.Token;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AppModule {

    private final Context mContext;

    public AppModule(Context mContext) {
        this.mContext = mContext;
    }

    @Singleton
    @Provides
    Context provideApplicationContext() {
        return mContext;
    }

    /**
     * Singleton scope means the component hands out one SharedPreferences instance.
     */
    @Singleton
    @Provides
    @Named("default")
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * 获取用户token
     */
    @Provides
    @Token
    String provideToken(@Named("default") SharedPreferences sp) {
        // Unscoped, so each injection reads the value again; a missing key gives an empty string,
        // not null.
        return sp.getString("token", "");
    }
}
