/*
 * Fetches telephones from ButlerService, flattens the response's two lists into one with class
 * fields set, stores them through the DAO, then delivers them to the callback on the main thread.
 * Any error along the chain ends in onTelephoneListNotAvailable.
 */
package com.belvabex.butler.telephone.model;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.api.ButlerService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class TelephoneRemoteDataSource implements TelephoneDataSource{
    Context mContext;
    ButlerService mButlerService;
    TelephoneDao mTelDao;
    CompositeDisposable mDisposable;

    public TelephoneRemoteDataSource(Context context, ButlerService butlerService, TelephoneDao telDao, CompositeDisposable disposable) {
        this.mContext = context;
        this.mButlerService = butlerService;
        this.mTelDao = telDao;
        this.mDisposable = disposable;
    }

    @Override
    public void getTelephoneList(@NonNull LoadTelephoneListCallback callback) {
        // The insert in doOnNext sits upstream of observeOn, so rows are stored before the
        // callback runs and the blocking insert stays off the main thread.
        mDisposable.add(mButlerService.getTelephoneList()
                .map(new Function<SimpleResp<TelephoneResp>, List<Telephone>>() {
                    @Override
                    public List<Telephone> apply(SimpleResp<TelephoneResp> telephoneRespSimpleResp) throws Exception {
                        // getData goes straight to assemblyData; a null body throws there and ends
                        // in the error consumer.
                        return assemblyData(telephoneRespSimpleResp.getData());
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<List<Telephone>>() {
                    @Override
                    public void accept(List<Telephone> telephones) throws Exception {
                        // An insert failure also reaches the error consumer, so the caller gets
                        // NotAvailable even though data arrived.
                        mTelDao.insertTelephoneList(telephones);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Telephone>>() {
                    @Override
                    public void accept(List<Telephone> telephones) throws Exception {
                        callback.onTelephoneListLoaded(telephones);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network, mapping and database failures all map to this one callback; the
                        // throwable itself is dropped.
                        callback.onTelephoneListNotAvailable();
                    }
                }));

    }

    /**
     * Builds a new list: getComTelList entries first with classId 0, then getPublicTelList entries
     * with classId 1, each with its fixed class label; a null list is skipped. Example: 2 and 3
     * entries give 5 rows with ids 0,0,1,1,1. Incoming objects are changed in place.
     */
    private List<Telephone> assemblyData(TelephoneResp lists) {
        List<Telephone> tels = new ArrayList<>();
        List<Telephone> comTelList = lists.getComTelList();
        if (comTelList != null) {
            for (Telephone tel : comTelList) {
                tel.setClassName("小区服务电话");
                tel.setClassId(0);
            }
            tels.addAll(comTelList);
        }

        List<Telephone> puTelList = lists.getPublicTelList();
        if (puTelList != null) {
            for (Telephone tel : puTelList) {
                tel.setClassName("公共服务电话");
                tel.setClassId(1);
            }
            tels.addAll(puTelList);
        }

        return tels;
    }

    @Override
    public void getTelephoneListByKey(String key, @NonNull LoadTelephoneListCallback callback) {

    }
}
