/*
 * Stores, clears and lists province records in the Room table `provinces` through blocking calls
 * that run on the caller's own thread. The writes reuse an insertion adapter and a DELETE
 * statement created once in the constructor, each wrapped in an explicit transaction; the read
 * takes a pooled query and releases it after closing the cursor.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.ProvinceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class ProvincesDao_Impl implements ProvincesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProvinceEntity> __insertionAdapterOfProvinceEntity;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public ProvincesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvinceEntity = new EntityInsertionAdapter<ProvinceEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so a ProvinceEntity with id 0 is inserted
        // with a NULL id, while one with id 5 replaces any existing row it conflicts with.
        return "INSERT OR REPLACE INTO `provinces` (`id`,`code`,`region_code`,`name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProvinceEntity entity) {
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
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM provinces";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ProvinceEntity> provinces) {
    // Throws if this thread carries a suspending Room transaction context without holding that
    // transaction, since this blocking call would then run outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProvinceEntity.insert(provinces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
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
  public List<ProvinceEntity> getProvinces() {
    final String _sql = "SELECT * FROM provinces";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndex(_cursor, "region_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final List<ProvinceEntity> _result = new ArrayList<ProvinceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        // Nullable text columns are checked with isNull before getString, so NULL comes back as
        // null.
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // Arguments follow the ProvinceEntity constructor order: id, code, region code, name.
        _result.add(new ProvinceEntity(_tmpId,_tmpCode,_tmpRegionCode,_tmpName));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column is a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
