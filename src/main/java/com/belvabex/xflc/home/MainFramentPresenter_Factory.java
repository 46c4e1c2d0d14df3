/*
 * Dagger factory kept as one shared instance; each get() builds a new MainFramentPresenter through
 * its no-argument constructor.
 */
package com.belvabex.xflc.home;

import dagger.internal.Factory;

public final class MainFramentPresenter_Factory implements Factory<MainFramentPresenter> {
    private static final MainFramentPresenter_Factory INSTANCE = new MainFramentPresenter_Factory();

    @Override
    public MainFramentPresenter get() {
        return new MainFramentPresenter();
    }

    public static Factory<MainFramentPresenter> create() {
        return INSTANCE;
    }
}
