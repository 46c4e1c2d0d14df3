/*
 * Implements MainComponent by wiring a single dependency: each inject puts a new
 * MainFramentPresenter into a ScrollHomeFragment through MBaseFragment's members injector.
 */
package com.belvabex.xflc.home;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

/**
 * Dagger component with no modules. It keeps no state, so every inject call builds a new
 * MainFramentPresenter.
 */
public final class DaggerMainComponent implements MainComponent {
    private DaggerMainComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static MainComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(ScrollHomeFragment scrollHomeFragment) {
        injectScrollHomeFragment(scrollHomeFragment);
    }

    /**
     * Writes the presenter into the field declared in MBaseFragment, then returns the same
     * fragment.
     */
    private ScrollHomeFragment injectScrollHomeFragment(ScrollHomeFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, new MainFramentPresenter());
        return instance;
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The builder carries no settings, so build() and create() give equivalent components.
         */
        public MainComponent build() {
            return new DaggerMainComponent(this);
        }
    }
}
