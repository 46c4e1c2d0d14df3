/*
 * Supplies LifeFinanceHomePresenter instances for injection through one shared factory object,
 * whose get() builds a fresh presenter with the no-argument constructor on every call.
 */
package com.belvabex.life.home.finance.presenter;

import dagger.internal.Factory;

public final class LifeFinanceHomePresenter_Factory implements Factory<LifeFinanceHomePresenter> {
    private static final LifeFinanceHomePresenter_Factory INSTANCE = new LifeFinanceHomePresenter_Factory();

    @Override
    public LifeFinanceHomePresenter get() {
        return new LifeFinanceHomePresenter();
    }

    public static Factory<LifeFinanceHomePresenter> create() {
        return INSTANCE;
    }
}
