/*
 * Room database holding only the Telephones table at schema version 1, exposed as a lazily built
 * process-wide singleton.
 */
package com.belvabex.butler.telephone.model;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Telephone.class} , version = 1)
public abstract class TelephoneDatabase extends RoomDatabase {

    public abstract TelephoneDao telDao() ;

    private static volatile TelephoneDatabase INSTANCE;

    // Double-checked locking over the volatile INSTANCE builds the database once; the application
    // context avoids retaining a caller's context, and context arguments after the first build are
    // ignored.
    public static TelephoneDatabase getInstance(Context context){
        if(null == INSTANCE){
            synchronized (TelephoneDatabase.class){
                if(null == INSTANCE){
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), TelephoneDatabase.class, "telephone.db").build();
                }
            }
        }
        return INSTANCE;
    }
}
