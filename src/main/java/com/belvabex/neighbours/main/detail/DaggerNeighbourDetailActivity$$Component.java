/*
 * Implements NeighbourDetailActivity$$Component: create() or builder().build() gives a component
 * whose inject stores a new NeighbourDetailPresenter into the activity's mPresenter through
 * MBaseActivity_MembersInjector. The Builder holds no modules, so building needs no arguments.
 */
package com.belvabex.neighbours.main.detail;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.neighbours.main.detail.presenter.NeighbourDetailPresenter;

/**
 * Dagger component (generated form) for NeighbourDetailActivity: each injection builds a fresh
 * NeighbourDetailPresenter.
 */
public final class DaggerNeighbourDetailActivity$$Component implements NeighbourDetailActivity$$Component {
    private DaggerNeighbourDetailActivity$$Component(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static NeighbourDetailActivity$$Component create() {
        return new Builder().build();
    }

    @Override
    public void inject(NeighbourDetailActivity act) {
        injectNeighbourDetailActivity(act);
    }

    private NeighbourDetailActivity injectNeighbourDetailActivity(NeighbourDetailActivity instance) {
        // A new presenter is made for every injected activity, so two detail screens never share
        // presenter state.
        MBaseActivity_MembersInjector.injectMPresenter(instance, new NeighbourDetailPresenter());
        return instance;
    }

    public static final class Builder {
        private Builder() {
        }

        public NeighbourDetailActivity$$Component build() {
            return new DaggerNeighbourDetailActivity$$Component(this);
        }
    }
}
