/*
 * Builds the object graph that fills in MyOrderDetailActivity. The component holds no state, and
 * each inject call gives the activity a newly constructed MyOrderDetailPresenter through the
 * shared base-activity injector.
 */
package com.belvabex.xflc.order;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerMyOrderDetailComponent implements MyOrderDetailComponent {

    private DaggerMyOrderDetailComponent(Builder builder) {
    }


    public static Builder builder() {
        return new Builder();
    }

    public static MyOrderDetailComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(MyOrderDetailActivity activity) {
        injectMyOrderDetailActivity(activity);
    }

    private MyOrderDetailActivity injectMyOrderDetailActivity(MyOrderDetailActivity instance) {
        // Each call creates a new presenter, so two activities injected through one component
        // never share one.
        MBaseActivity_MembersInjector.injectMPresenter(instance, new MyOrderDetailPresenter());
        return instance;
    }

    public static final class Builder {
        private Builder() {
        }

        public MyOrderDetailComponent build() {
            return new DaggerMyOrderDetailComponent(this);
        }
    }
}
