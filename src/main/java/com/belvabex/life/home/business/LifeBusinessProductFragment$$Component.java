/*
 * Declares the component whose inject fills a LifeBusinessProductFragment.
 */
package com.belvabex.life.home.business;

import dagger.Component;

@Component
public interface LifeBusinessProductFragment$$Component {

    void inject(LifeBusinessProductFragment fragment);
}
