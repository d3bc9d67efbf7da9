/*
 * Saves and lists requirement ID types in the SQLite table requirement_id_types; each row holds a
 * local id, a remote id, a name and a code. insertAll writes a batch inside one transaction
 * through a reusable insert-or-replace statement, and purgeData empties the table. The two readers
 * share the same row mapping and differ only in ordering. All methods block the caller and first
 * call Room's guard against blocking calls made during a suspending transaction.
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
import com.soldedor.egov.data.model.RequirementIdType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the requirement_id_types table.
 */
public final class RequirementIdTypeDao_Impl implements RequirementIdTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RequirementIdType> __insertionAdapterOfRequirementIdType;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public RequirementIdTypeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequirementIdType = new EntityInsertionAdapter<RequirementIdType>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. When id is an INTEGER PRIMARY KEY, a new object
        // with id 0 therefore gets an id chosen by SQLite. An id such as 7 is written as given and
        // replaces any stored row with id 7.
        return "INSERT OR REPLACE INTO `requirement_id_types` (`id`,`remote_id`,`name`,`code`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RequirementIdType entity) {
        // All four values are bound without null checks. The ids are primitive longs, and name and
        // code must be non-null for bindString.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRemoteId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getCode());
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM requirement_id_types";
        return _query;
      }
    };
  }

  /**
   * Returns every row in whatever order SQLite scans the table, which is not guaranteed.
   * getFilteredIdTypes is the variant with a fixed order.
   */
  @Override
  public List<RequirementIdType> getIdTypes() {
    final String _sql = "SELECT * FROM requirement_id_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final List<RequirementIdType> _result = new ArrayList<RequirementIdType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RequirementIdType _item;
        final long _tmpId;
        // Read without isNull checks, matching the non-null values that bind writes.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item = new RequirementIdType(_tmpId, _tmpRemoteId, _tmpName, _tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RequirementIdType> getFilteredIdTypes() {
    // Returns every row, like getIdTypes, but sorted by name. SQLite's default BINARY collation
    // compares byte values, so, for example, every upper-case ASCII name sorts before any
    // lower-case one.
    final String _sql = "SELECT * FROM requirement_id_types ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final List<RequirementIdType> _result = new ArrayList<RequirementIdType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RequirementIdType _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item = new RequirementIdType(_tmpId, _tmpRemoteId, _tmpName, _tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes the whole batch in one transaction. Any failed row rolls back all of them, and an empty
   * list commits with nothing written.
   */
  @Override
  public void insertAll(final List<RequirementIdType> requiredIdTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequirementIdType.insert(requiredIdTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared delete before the transaction and releases it after endTransaction, so the
   * statement returns to the cache even if the delete throws.
   */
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

  /**
   * Empty because the columns map directly to long and String, so no type converters are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
