/*
 * Dagger factory that returns a new AllServerPresenter from each get() call, while create() always
 * hands out the same factory instance.
 */
package com.belvabex.xflc.home.server;

import dagger.internal.Factory;

public final class AllServerPresenter_Factory implements Factory<AllServerPresenter> {
    private static final AllServerPresenter_Factory INSTANCE = new AllServerPresenter_Factory();

    @Override
    public AllServerPresenter get() {
        return new AllServerPresenter();
    }

    public static Factory<AllServerPresenter> create() {
        return INSTANCE;
    }
}
