/*
 * Dagger component that injects AllServerActivity. inject gives the activity a newly built
 * AllServerPresenter through MBaseActivity_MembersInjector. The Builder holds no modules, so
 * builder().build() and create() produce the same kind of component.
 */
package com.belvabex.xflc.home.server;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerAllServerComponent implements AllServerComponent {
    private DaggerAllServerComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static AllServerComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(AllServerActivity allServerActivity) {
        injectAllServerActivity(allServerActivity);
    }

    private AllServerActivity injectAllServerActivity(AllServerActivity instance) {
        // Each inject call builds a fresh presenter rather than reusing one.
        MBaseActivity_MembersInjector.injectMPresenter(instance, new AllServerPresenter());
        return instance;
    }

    public static final class Builder {
        private Builder() {
        }

        public AllServerComponent build() {
            return new DaggerAllServerComponent(this);
        }
    }
}
