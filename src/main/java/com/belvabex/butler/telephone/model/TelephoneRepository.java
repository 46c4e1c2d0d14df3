/*
 * Front for the telephone sources: full lists come from the remote source and are kept in an
 * in-memory map, so later requests are answered from memory, while keyword searches always go to
 * the local source. Both sources are injected and checked non-null at construction.
 */
package com.belvabex.butler.telephone.model;

import androidx.annotation.NonNull;

import com.belvabex.common.di.qualifier.Local;
import com.belvabex.common.di.qualifier.Remote;

import dagger.internal.Preconditions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@SuppressWarnings("unused")
public class TelephoneRepository implements  TelephoneDataSource{
    /**
     * The only key ever used, so the map holds at most one entry.
     */
    final String mCache = "cache";
    Map<String ,List<Telephone>> mCachedData;

    private final TelephoneDataSource mTelephoneRemoteDataSource;
    private final TelephoneDataSource mTelephoneLocalDataSource;

    @Inject
    public TelephoneRepository(@Remote TelephoneDataSource remoteDataSource,
                               @Local TelephoneDataSource localDataSource){
        mTelephoneRemoteDataSource = Preconditions.checkNotNull(remoteDataSource);
        mTelephoneLocalDataSource = Preconditions.checkNotNull(localDataSource);
    }

    @Override
    public void getTelephoneList(@NonNull final LoadTelephoneListCallback callback) {
        Preconditions.checkNotNull(callback);

        // Once a remote load has succeeded, this returns the stored list with no network call,
        // even if the server data has since changed.
        if(null != mCachedData){
            callback.onTelephoneListLoaded(mCachedData.get(mCache));
            return;
        }

        mTelephoneRemoteDataSource.getTelephoneList(new LoadTelephoneListCallback() {
            @Override
            public void onTelephoneListLoaded(List<Telephone> tels) {
                // The caller is notified before the cache is filled, so a request made from inside
                // this callback still goes to the remote source.
                callback.onTelephoneListLoaded(tels);
                refreshCacheData(tels);
            }

            @Override
            public void onTelephoneListNotAvailable() {
                callback.onTelephoneListNotAvailable();
            }
        });


    }

    @Override
    public void getTelephoneListByKey(String key, @NonNull final LoadTelephoneListCallback callback) {
        Preconditions.checkNotNull(callback);

        // Searches bypass the cache; the local source adds the wildcards and keeps emitting on
        // table changes.
        mTelephoneLocalDataSource.getTelephoneListByKey(key, new LoadTelephoneListCallback() {
            @Override
            public void onTelephoneListLoaded(List<Telephone> tels) {
                callback.onTelephoneListLoaded(tels);
            }

            @Override
            public void onTelephoneListNotAvailable() {
                callback.onTelephoneListNotAvailable();
            }
        });
    }

    /**
     * The map is created lazily on the first success; any later successful load replaces the
     * stored list.
     */
    private void refreshCacheData(List<Telephone> data){
        if(null == mCachedData){
            mCachedData = new LinkedHashMap<>();
        }
        mCachedData.put(mCache, data);

    }
}
