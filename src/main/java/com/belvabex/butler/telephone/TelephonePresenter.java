/*
 * Presents telephone lists by asking TelephoneRepository for data and passing each result to the
 * attached view through a callback. getTelephoneList fetches the full list and forwards it
 * unchanged to showTelephoneList. getTelephoneListByKey fetches the entries for a key and chooses
 * between the empty and the filled search state. The constructor sets the repository once, in a
 * package-visible field.
 */
package com.belvabex.butler.telephone;

import com.belvabex.butler.telephone.model.Telephone;
import com.belvabex.butler.telephone.model.TelephoneDataSource;
import com.belvabex.butler.telephone.model.TelephoneRepository;

import java.util.List;

/**
 * One presenter class serves both screens; each callback casts getView() to the contract view of
 * the screen whose method it calls.
 */
public class TelephonePresenter<V> extends TelephoneContract.Presenter<V> {

    TelephoneRepository mRepository;

    public TelephonePresenter(TelephoneRepository mRepository) {
        this.mRepository = mRepository;
    }

    @Override
    void getTelephoneList() {
        // Answers the directory screen (TelephoneContract.View).
        mRepository.getTelephoneList(new TelephoneDataSource.LoadTelephoneListCallback() {
            @Override
            public void onTelephoneListLoaded(List<Telephone> telephones) {
                ((TelephoneContract.View) getView()).showTelephoneList(telephones);
            }

            @Override
            public void onTelephoneListNotAvailable() {

            }
        });
    }

    @Override
    void getTelephoneListByKey(String key) {
        mRepository.getTelephoneListByKey(key, new TelephoneDataSource.LoadTelephoneListCallback() {
            @Override
            public void onTelephoneListLoaded(List<Telephone> telephones) {
                // A null list and an empty list both count as no results. For example, a callback
                // with a list of size 0 shows the no-data view rather than an empty list of rows.
                if (telephones == null || telephones.size() == 0) {
                    ((TelephoneContract.SearchView) getView()).showNoDataView();
                } else {
                    ((TelephoneContract.SearchView) getView()).showDataView(telephones);
                }
            }

            @Override
            public void onTelephoneListNotAvailable() {

            }
        });
    }

}
