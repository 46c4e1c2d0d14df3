/*
 * Implements the DAO on a RoomDatabase: inserts go through one prepared INSERT OR REPLACE
 * statement inside a transaction, and both queries return Flowables that rerun their
 * cursor-to-object mapping whenever the database reports a change to Telephones. The two query
 * methods share identical mapping code and differ only in SQL and bound arguments.
 */
package com.belvabex.butler.telephone.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TelephoneDao_Impl implements TelephoneDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertTelephoneList call.
   */
  private final EntityInsertionAdapter<Telephone> __insertionAdapterOfTelephone;

  public TelephoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTelephone = new EntityInsertionAdapter<Telephone>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indexes below, from 1 for tel_id to 8 for classId.
        return "INSERT OR REPLACE INTO `Telephones` (`tel_id`,`num`,`numRemark`,`numType`,`intime`,`communityId`,`className`,`classId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Telephone value) {
        // Each string column gets bindNull when its value is null; a null tel_id then meets the
        // NOT NULL primary key and the insert fails.
        if (value.communityTelphoneId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.communityTelphoneId);
        }
        if (value.getNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNum());
        }
        if (value.getNumRemark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumRemark());
        }
        if (value.getNumType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNumType());
        }
        if (value.getIntime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIntime());
        }
        if (value.getCommunityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommunityId());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClassName());
        }
        // classId is a primitive int, so it is always bound, matching its INTEGER NOT NULL column.
        stmt.bindLong(8, value.getClassId());
      }
    };
  }

  @Override
  public void insertTelephoneList(List<Telephone> telephones) {
    // The whole list commits or rolls back as one unit.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in turn with the shared statement; if one throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row. Example:
      // three rows where the second has a null tel_id leave the table unchanged.
      __insertionAdapterOfTelephone.insert(telephones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Telephone>> getTelephoneList() {
    final String _sql = "SELECT * FROM Telephones";
    // A pooled query with zero arguments; it must outlive each individual call, so it is released
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which changes rerun call, so every insertTelephoneList makes
    // subscribers receive a fresh full list.
    return RxRoom.createFlowable(__db, new String[]{"Telephones"}, new Callable<List<Telephone>>() {
      @Override
      public List<Telephone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run, so column order in SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfCommunityTelphoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tel_id");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfNumRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemark");
          final int _cursorIndexOfNumType = CursorUtil.getColumnIndexOrThrow(_cursor, "numType");
          final int _cursorIndexOfIntime = CursorUtil.getColumnIndexOrThrow(_cursor, "intime");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<Telephone> _result = new ArrayList<Telephone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Telephone _item;
            _item = new Telephone();
            // tel_id is written straight to the field, as its setter is named setId.
            _item.communityTelphoneId = _cursor.getString(_cursorIndexOfCommunityTelphoneId);
            _item.setNum(_cursor.getString(_cursorIndexOfNum));
            _item.setNumRemark(_cursor.getString(_cursorIndexOfNumRemark));
            _item.setNumType(_cursor.getString(_cursorIndexOfNumType));
            _item.setIntime(_cursor.getString(_cursorIndexOfIntime));
            _item.setCommunityId(_cursor.getString(_cursorIndexOfCommunityId));
            _item.setClassName(_cursor.getString(_cursorIndexOfClassName));
            // No null check is needed because the column is NOT NULL.
            _item.setClassId(_cursor.getInt(_cursorIndexOfClassId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws; the exception still propagates.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Telephone>> getTelephoneListByKey(String key) {
    final String _sql = "SELECT * FROM Telephones WHERE numRemark LIKE ? OR num LIKE ?";
    // Two placeholders, both bound to the same key below; binding happens once at call time, so
    // every later emission reuses that key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds NULL, and LIKE NULL matches no row, so the result is an empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return RxRoom.createFlowable(__db, new String[]{"Telephones"}, new Callable<List<Telephone>>() {
      @Override
      public List<Telephone> call() throws Exception {
        // Runs on every emission, including after inserts, with the arguments bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCommunityTelphoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tel_id");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfNumRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "numRemark");
          final int _cursorIndexOfNumType = CursorUtil.getColumnIndexOrThrow(_cursor, "numType");
          final int _cursorIndexOfIntime = CursorUtil.getColumnIndexOrThrow(_cursor, "intime");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final List<Telephone> _result = new ArrayList<Telephone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Telephone _item;
            _item = new Telephone();
            _item.communityTelphoneId = _cursor.getString(_cursorIndexOfCommunityTelphoneId);
            _item.setNum(_cursor.getString(_cursorIndexOfNum));
            _item.setNumRemark(_cursor.getString(_cursorIndexOfNumRemark));
            _item.setNumType(_cursor.getString(_cursorIndexOfNumType));
            _item.setIntime(_cursor.getString(_cursorIndexOfIntime));
            _item.setCommunityId(_cursor.getString(_cursorIndexOfCommunityId));
            _item.setClassName(_cursor.getString(_cursorIndexOfClassName));
            _item.setClassId(_cursor.getInt(_cursorIndexOfClassId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
