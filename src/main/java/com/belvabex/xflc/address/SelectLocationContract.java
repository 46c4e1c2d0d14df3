/*
 * Pairs the location view, which receives an area id, region names and longitude and latitude,
 * with a presenter that runs keyword searches.
 */
package com.belvabex.xflc.address;

import com.belvabex.common.base.BasePresenter;

public interface SelectLocationContract {
    interface View {
        void confirmResult(String areaId, String provincial, String city, double Lng, double Lat);
        void clearEvent();
    }
    abstract class Presenter extends BasePresenter<View> {
        abstract  void search(String keyword);
    }
}
