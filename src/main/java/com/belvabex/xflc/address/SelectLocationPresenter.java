/*
 * Location-screen presenter. Its @Inject no-argument constructor lets the injector create it
 * without dependencies.
 */
package com.belvabex.xflc.address;

import javax.inject.Inject;

public class SelectLocationPresenter extends SelectLocationContract.Presenter {
    @Inject
    public SelectLocationPresenter(){
    }
    @Override
    void search(String keyword) {

    }
}
