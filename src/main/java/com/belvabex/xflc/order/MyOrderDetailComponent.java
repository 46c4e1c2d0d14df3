/*
 * Declares the component that injects MyOrderDetailActivity, with no modules.
 */
package com.belvabex.xflc.order;

import dagger.Component;

@Component
public interface MyOrderDetailComponent {

    void inject(MyOrderDetailActivity activity);
}
