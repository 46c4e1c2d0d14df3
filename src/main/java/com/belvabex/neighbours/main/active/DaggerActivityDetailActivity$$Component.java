/*
 * Wires an ActivityDetailActivity by handing it a new ActiveDetailPresenter through the base
 * activity's members injector. The builder carries no state, so builder().build() and create()
 * give equivalent components, and inject must run before the activity uses its presenter.
 */
package com.belvabex.neighbours.main.active;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.neighbours.main.active.presenter.ActiveDetailPresenter;

public final class DaggerActivityDetailActivity$$Component implements ActivityDetailActivity$$Component {
    private DaggerActivityDetailActivity$$Component(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ActivityDetailActivity$$Component create() {
        return new Builder().build();
    }

    @Override
    public void inject(ActivityDetailActivity activityDetailActivity) {
        injectActivityDetailActivity(activityDetailActivity);
    }

    private ActivityDetailActivity injectActivityDetailActivity(ActivityDetailActivity instance) {
        // Each inject call creates its own presenter, so repeated injections or different
        // activities never share one.
        MBaseActivity_MembersInjector.injectMPresenter(instance, new ActiveDetailPresenter());
        return instance;
    }

    public static final class Builder {
        private Builder() {
        }

        public ActivityDetailActivity$$Component build() {
            return new DaggerActivityDetailActivity$$Component(this);
        }
    }
}
