/*
 * Callback contract shared by the repository and its local and remote sources; results arrive
 * through LoadTelephoneListCallback rather than return values.
 */
package com.belvabex.butler.telephone.model;

import androidx.annotation.NonNull;

import java.util.List;

@SuppressWarnings("unused")
public interface TelephoneDataSource {
    interface LoadTelephoneListCallback{
        void onTelephoneListLoaded(List<Telephone> tels);
        /**
         * Called by the remote source on any stream error; the local source never calls it.
         */
        void onTelephoneListNotAvailable();
    }
    void getTelephoneList(@NonNull LoadTelephoneListCallback callback);
    void getTelephoneListByKey(String key, @NonNull LoadTelephoneListCallback callback);
}
