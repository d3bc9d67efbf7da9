/*
 * Keeps a local municipalities table and offers three blocking operations on the caller's thread:
 * insertAll writes a list atomically, purgeData deletes every row, and getMunicipalities returns
 * all rows sorted by name. Each call first rejects use from inside a suspending coroutine
 * transaction, then runs its SQL on the shared RoomDatabase. The insert adapter and the delete
 * statement are created once in the constructor and reused.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.MunicipalityEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

public final class MunicipalitiesDao_Impl implements MunicipalitiesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MunicipalityEntity> __insertionAdapterOfMunicipalityEntity;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public MunicipalitiesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMunicipalityEntity = new EntityInsertionAdapter<MunicipalityEntity>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MunicipalityEntity entity) {
        // The primitive id is always bound. The nullif in the query stores an id of 0 as NULL,
        // while any other value such as 12 is stored unchanged.
        statement.bindLong(1, entity.getId());
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCode());
        }
        if (entity.getRegionCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRegionCode());
        }
        if (entity.getProvinceCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProvinceCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that collides on a unique key before inserting, so repeated
        // inserts of the same municipality overwrite it instead of failing.
        return "INSERT OR REPLACE INTO `municipalities` (`id`,`code`,`region_code`,`province_code`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM municipalities";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<MunicipalityEntity> municipalities) {
    // Throws if called from inside a suspending (coroutine) transaction, since this blocking call
    // would not take part in that transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list commits as one unit. If any element fails, endTransaction rolls back without
    // setTransactionSuccessful, so no partial list is left behind.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMunicipalityEntity.insert(municipalities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even if the delete throws.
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

  @Override
  public List<MunicipalityEntity> getMunicipalities() {
    // In SQLite ascending order, NULL names sort first. For example, the names "Bago", null and
    // "Abra" come back as null, "Abra", "Bago".
    final String _sql = "SELECT * FROM municipalities ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Column indices are resolved by name just below, so the mapping does not depend on the column
    // order that SELECT * produces.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "region_code");
      final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized to the row count. An empty table returns an empty list.
      final List<MunicipalityEntity> _result = new ArrayList<MunicipalityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MunicipalityEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpRegionCode;
        if (_cursor.isNull(_cursorIndexOfRegionCode)) {
          _tmpRegionCode = null;
        } else {
          _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
        }
        final String _tmpProvinceCode;
        if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
          _tmpProvinceCode = null;
        } else {
          _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // The isNull checks above keep NULL text columns as null rather than empty strings. The id
        // is read without a check, so a NULL id would become 0.
        _item = new MunicipalityEntity(_tmpId,_tmpCode,_tmpRegionCode,_tmpProvinceCode,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are needed because every field is a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
