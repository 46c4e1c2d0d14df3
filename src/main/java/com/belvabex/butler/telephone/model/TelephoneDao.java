/*
 * Room DAO contract for the Telephones table: one bulk insert and two observable queries.
 */
package com.belvabex.butler.telephone.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface TelephoneDao {

    /**
     * Rows whose tel_id already exists are overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTelephoneList(List<Telephone> telephones);

    @Query("SELECT * FROM Telephones")
    Flowable<List<Telephone>> getTelephoneList();

    /**
     * key is used exactly as given, so callers supply any % wildcards; the same value is matched
     * against both columns.
     */
    @Query("SELECT * FROM Telephones WHERE numRemark LIKE :key OR num LIKE :key")
    Flowable<List<Telephone>> getTelephoneListByKey(String key);
}
