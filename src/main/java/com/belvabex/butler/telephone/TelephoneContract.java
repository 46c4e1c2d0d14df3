/*
 * Pairs the two telephone screens with one presenter type: View receives the whole list, while
 * SearchView receives matches, an empty state or a cleared page.
 */
package com.belvabex.butler.telephone;

import com.belvabex.butler.telephone.model.Telephone;
import com.belvabex.common.base.BasePresenter;

import java.util.List;

/**
 * 电话本：the directory screen shows the whole list, the search screen the numbers matching a key.
 */
public interface TelephoneContract {

    interface View {
        void showTelephoneList(List<Telephone> telephones);
    }

    interface SearchView {
        void showDataView(List<Telephone> telephones);

        void showNoDataView();

        void clearPage();
    }

    /**
     * V is the screen type; TelephoneModule supplies this presenter once as View and once as
     * SearchView.
     */
    abstract class Presenter<V> extends BasePresenter<V> {
        abstract void getTelephoneList();

        abstract void getTelephoneListByKey(String key);
    }
}
