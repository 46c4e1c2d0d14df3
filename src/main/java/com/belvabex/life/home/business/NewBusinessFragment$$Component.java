/*
 * Dagger component whose inject method fills the injectable members of a NewBusinessFragment.
 */
package com.belvabex.life.home.business;

import dagger.Component;

@Component
public interface NewBusinessFragment$$Component {

    void inject(NewBusinessFragment fragment);
}
