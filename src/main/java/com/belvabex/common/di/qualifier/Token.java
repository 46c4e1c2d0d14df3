/*
 * Qualifier that marks the token String binding, shared by AppModule.provideToken and
 * AppComponent.getToken.
 */
package com.belvabex.common.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Token {
}
