/*
 * Dagger component interface whose single method injects the fields of a MenuServeActivity.
 */
package com.belvabex.butler.form.view;

import dagger.Component;

@Component
public interface MenuServeActivity$$Component {
    void inject(MenuServeActivity MenuServeActivity);
}
