/*
 * Concrete database: supplies the open helper that creates, validates and opens the Telephones
 * schema, the invalidation tracker that drives the DAO Flowables, table clearing, and a lazily
 * created shared DAO. Room calls createOpenHelper and createInvalidationTracker during setup;
 * telDao can then be called from any thread.
 */
package com.belvabex.butler.telephone.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class TelephoneDatabase_Impl extends TelephoneDatabase {
  private volatile TelephoneDao _telephoneDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the @Database version; the first hash argument below is the
    // same string that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types and nullability here must agree with onValidateSchema: tel_id and classId are NOT
        // NULL, every other column accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Telephones` (`tel_id` TEXT NOT NULL, `num` TEXT, `numRemark` TEXT, `numType` TEXT, `intime` TEXT, `communityId` TEXT, `className` TEXT, `classId` INTEGER NOT NULL, PRIMARY KEY(`tel_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity string so later opens can compare it with the helper's expected
        // hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d6240475aee5443c10919309abe9321')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes all stored rows, then tells each registered callback that a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `Telephones`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection and starts change tracking before user callbacks run, so they
        // see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations; onPostMigrate does nothing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected table description: name, type, NOT NULL flag and primary-key position (1 for
        // tel_id, 0 for the rest), with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsTelephones = new HashMap<String, TableInfo.Column>(8);
        _columnsTelephones.put("tel_id", new TableInfo.Column("tel_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelephones.put("num", new TableInfo.Column("num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelephones.put("numRemark", new TableInfo.Column("numRemark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelephones.put("numType", new TableInfo.Column("numType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelephones.put("intime", new TableInfo.Column("intime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelephones.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelephones.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelephones.put("classId", new TableInfo.Column("classId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelephones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelephones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTelephones = new TableInfo("Telephones", _columnsTelephones, _foreignKeysTelephones, _indicesTelephones);
        final TableInfo _existingTelephones = TableInfo.read(_db, "Telephones");
        // Any difference, such as a missing column or changed nullability, fails validation with a
        // message giving both the expected and the found table.
        if (! _infoTelephones.equals(_existingTelephones)) {
          return new RoomOpenHelper.ValidationResult(false, "Telephones(com.belvabex.butler.telephone.model.Telephone).\n"
                  + " Expected:\n" + _infoTelephones + "\n"
                  + " Found:\n" + _existingTelephones);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d6240475aee5443c10919309abe9321", "c11f2b72781143359c8d12b1d9373381");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so Telephones is the only tracked table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Telephones");
  }

  @Override
  public void clearAllTables() {
    // Blocks on a delete and VACUUM, so it must not run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Telephones`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs; VACUUM follows only when no
      // transaction is still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TelephoneDao telDao() {
    // The volatile read serves later calls without locking; the synchronized recheck makes sure
    // only one TelephoneDao_Impl is created per database.
    if (_telephoneDao != null) {
      return _telephoneDao;
    } else {
      synchronized(this) {
        if(_telephoneDao == null) {
          _telephoneDao = new TelephoneDao_Impl(this);
        }
        return _telephoneDao;
      }
    }
  }
}
