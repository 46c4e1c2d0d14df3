/*
 * Declares the injector that fills in a MyExpressFragment's dependencies.
 */
package com.belvabex.xflc.express;

import dagger.Component;

@Component
public interface MyExpressFragment$$Component {
    void inject(MyExpressFragment mExpressFragment);
}
