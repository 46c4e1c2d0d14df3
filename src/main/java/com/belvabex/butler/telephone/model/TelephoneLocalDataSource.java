/*
 * Serves telephones from the Room DAO: each call subscribes to a DAO Flowable on the io scheduler
 * and hands every emitted list to the callback on the main thread. Subscriptions go into the
 * shared CompositeDisposable, which decides when they stop.
 */
package com.belvabex.butler.telephone.model;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TelephoneLocalDataSource implements TelephoneDataSource {
    TelephoneDao mTelDao;
    CompositeDisposable mDisposable;
    public TelephoneLocalDataSource(TelephoneDao telDao, CompositeDisposable disposable){
        this.mTelDao = telDao;
        this.mDisposable = disposable;
    }

    @Override
    public void getTelephoneList(@NonNull LoadTelephoneListCallback callback) {
        // The subscription stays live, so the callback fires again after each table change until
        // the disposable is cleared.
        mDisposable.add(mTelDao.getTelephoneList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Telephone>>() {
                    @Override
                    public void accept(List<Telephone> telephones) throws Exception {
                        callback.onTelephoneListLoaded(telephones);
                    }
                }));
    }

    @Override
    public void getTelephoneListByKey(String key, @NonNull LoadTelephoneListCallback callback) {
        // Wraps key in % so LIKE matches anywhere: "13" becomes "%13%", matching any number or
        // remark containing 13. A null key becomes "%null%".
        mDisposable.add(mTelDao.getTelephoneListByKey("%" + key + "%").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Telephone>>() {

                @Override
                public void accept(List<Telephone> telephones) throws Exception {
                    callback.onTelephoneListLoaded(telephones);
                }
            }));
    }
}
