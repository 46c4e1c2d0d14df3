/*
 * Singleton Dagger component built from AppModule that exposes the application Context and the
 * @Token string.
 */
package com.belvabex.common.di;

import android.content.Context;

import com.belvabex.common.di.qualifier.Token;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    Context getApplicationContext();

    @Token
    String getToken();
}
