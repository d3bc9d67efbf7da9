/*
 * Stores and reads barangay rows in the app's Room database. insertAll writes a whole list in one
 * transaction, getBarangays maps every row of the table back to BarangayEntity objects, and
 * purgeData deletes them all. Each call first asserts it is not inside a suspending transaction,
 * then works on the calling thread.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.soldedor.egov.data.model.BarangayEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the barangays table.
 */
public final class BarangayDao_Impl implements BarangayDao {
  private final RoomDatabase __db;

  /**
   * The insertion adapter is built once in the constructor and holds the insert statement.
   * Inserting a list reuses that statement, binding one entity per execution.
   */
  private final EntityInsertionAdapter<BarangayEntity> __insertionAdapterOfBarangayEntity;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public BarangayDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBarangayEntity = new EntityInsertionAdapter<BarangayEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row with an existing key overwrite the old one. nullif(?, 0) stores
        // an id of 0 as NULL so the database chooses the key, while an id such as 42 is written as
        // given and replaces row 42 if it is present.
        return "INSERT OR REPLACE INTO `barangays` (`id`,`code`,`region_code`,`province_code`,`municipality_code`,`name`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BarangayEntity entity) {
        // Index n binds the n-th column of the insert above. Every text field uses bindString with
        // no null branch, so code, the region, province and municipality codes, and name are
        // expected to be non-null.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCode());
        statement.bindString(3, entity.getRegionCode());
        statement.bindString(4, entity.getProvinceCode());
        statement.bindString(5, entity.getMunicipalityCode());
        statement.bindString(6, entity.getName());
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM barangays";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<BarangayEntity> barangays) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the batch all or nothing. If any row fails, endTransaction runs
    // without setTransactionSuccessful and every row of the list is rolled back; an empty list
    // commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBarangayEntity.insert(barangays);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BarangayEntity> getBarangays() {
    final String _sql = "SELECT * FROM barangays";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are found by name once per query, and a missing one throws, so renaming a column
      // in the table needs the same name here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "region_code");
      final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
      final int _cursorIndexOfMunicipalityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "municipality_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<BarangayEntity> _result = new ArrayList<BarangayEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BarangayEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpRegionCode;
        _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
        final String _tmpProvinceCode;
        _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
        final String _tmpMunicipalityCode;
        _tmpMunicipalityCode = _cursor.getString(_cursorIndexOfMunicipalityCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new BarangayEntity(_tmpId, _tmpCode, _tmpRegionCode, _tmpProvinceCode, _tmpMunicipalityCode, _tmpName);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null. Rows come in the order SQLite returns
      // them, because the query has no ORDER BY.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is taken before the transaction and handed back only after the
    // transaction ends, so a later purge can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPurgeData.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
