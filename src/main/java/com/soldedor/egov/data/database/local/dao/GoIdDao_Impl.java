/*
 * Stores and reads go_ids rows through Room with blocking calls made on the caller's thread. The
 * constructor prepares an INSERT OR REPLACE adapter that binds GoIdEntity's seven fields by
 * position and a shared DELETE that empties the table; insertAll and purgeData each wrap their
 * work in a transaction. Three readers share one row mapping: getGoIds returns every row,
 * getAllActiveGoIds filters on status, and getGoIdsByDigitalId returns at most one entity or null.
 * Each reader closes its cursor and releases its pooled query in finally, including when mapping
 * throws.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.database.local.entity.GoIdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class GoIdDao_Impl implements GoIdDao {
  /**
   * Database behind every statement; it supplies transactions, the blocking query call and the
   * statement pools.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter created once and reused by each insertAll call.
   */
  private final EntityInsertionAdapter<GoIdEntity> __insertionAdapterOfGoIdEntity;

  /**
   * Shared compiled DELETE; purgeData must release what it acquires.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public GoIdDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoIdEntity = new EntityInsertionAdapter<GoIdEntity>(__db) {
      @Override
      public String createQuery() {
        // Values are bound as given, with no nullif, so a non-null id is kept and replaces any row
        // that conflicts with it.
        return "INSERT OR REPLACE INTO `go_ids` (`id`,`pc`,`ir`,`hex_code`,`type`,`status`,`digital_id`) VALUES (?,?,?,?,?,?,?)";
      }

      // Indexes 1 to 7 follow the column list in createQuery; changing one without the other puts
      // values in the wrong columns.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final GoIdEntity entity) {
        // id and digitalId are nullable Longs: null binds NULL, otherwise the unboxed number is
        // bound.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // Each string field is bound with bindNull when absent, so a null getter result becomes
        // SQL NULL; this repeats through status.
        if (entity.getPc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPc());
        }
        if (entity.getIr() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIr());
        }
        if (entity.getHexCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHexCode());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStatus());
        }
        if (entity.getDigitalId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDigitalId());
        }
      }
    };
    // No WHERE clause, so every go_ids row is deleted regardless of status.
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM go_ids";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<GoIdEntity> items) {
    // Throws if this blocking call comes from a coroutine context inherited from a suspending
    // transaction that this thread does not hold.
    __db.assertNotSuspendingTransaction();
    // The whole list is one transaction: a failure on any row leaves endTransaction without the
    // success mark, rolling back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoIdEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns even when the delete throws.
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
   * Returns all rows in unspecified order, as there is no ORDER BY, or an empty list when the
   * table is empty.
   */
  @Override
  public List<GoIdEntity> getGoIds() {
    final String _sql = "SELECT * FROM go_ids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion on the calling thread.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Indexes are resolved by column name once; a missing column throws here before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProvisionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pc");
      final int _cursorIndexOfIssuerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "ir");
      final int _cursorIndexOfHexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_code");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDigitalId = CursorUtil.getColumnIndexOrThrow(_cursor, "digital_id");
      // Presized from the row count to avoid regrowth.
      final List<GoIdEntity> _result = new ArrayList<GoIdEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GoIdEntity _item;
        final Long _tmpId;
        // id is read as a nullable Long, so a NULL key comes back as null rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpProvisionCode;
        if (_cursor.isNull(_cursorIndexOfProvisionCode)) {
          _tmpProvisionCode = null;
        } else {
          _tmpProvisionCode = _cursor.getString(_cursorIndexOfProvisionCode);
        }
        final String _tmpIssuerReference;
        if (_cursor.isNull(_cursorIndexOfIssuerReference)) {
          _tmpIssuerReference = null;
        } else {
          _tmpIssuerReference = _cursor.getString(_cursorIndexOfIssuerReference);
        }
        final String _tmpHexCode;
        if (_cursor.isNull(_cursorIndexOfHexCode)) {
          _tmpHexCode = null;
        } else {
          _tmpHexCode = _cursor.getString(_cursorIndexOfHexCode);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // digital_id gets the same NULL-to-null handling as id.
        final Long _tmpDigitalId;
        if (_cursor.isNull(_cursorIndexOfDigitalId)) {
          _tmpDigitalId = null;
        } else {
          _tmpDigitalId = _cursor.getLong(_cursorIndexOfDigitalId);
        }
        // Argument order matches the entity constructor and the insert column list.
        _item = new GoIdEntity(_tmpId,_tmpProvisionCode,_tmpIssuerReference,_tmpHexCode,_tmpType,_tmpStatus,_tmpDigitalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Only rows whose status equals 'ACTIVATED' are returned. Rows with any other status, or a NULL
   * status, are left out.
   */
  @Override
  public List<GoIdEntity> getAllActiveGoIds() {
    final String _sql = "SELECT * FROM go_ids WHERE status = 'ACTIVATED'";
    // Zero bind arguments, because the status value is written into the SQL itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProvisionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pc");
      final int _cursorIndexOfIssuerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "ir");
      final int _cursorIndexOfHexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_code");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDigitalId = CursorUtil.getColumnIndexOrThrow(_cursor, "digital_id");
      // Empty, never null, when no row is active.
      final List<GoIdEntity> _result = new ArrayList<GoIdEntity>(_cursor.getCount());
      // The row mapping is the same as in getGoIds; a change to GoIdEntity's fields must be made
      // in all three readers.
      while (_cursor.moveToNext()) {
        final GoIdEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpProvisionCode;
        if (_cursor.isNull(_cursorIndexOfProvisionCode)) {
          _tmpProvisionCode = null;
        } else {
          _tmpProvisionCode = _cursor.getString(_cursorIndexOfProvisionCode);
        }
        final String _tmpIssuerReference;
        if (_cursor.isNull(_cursorIndexOfIssuerReference)) {
          _tmpIssuerReference = null;
        } else {
          _tmpIssuerReference = _cursor.getString(_cursorIndexOfIssuerReference);
        }
        final String _tmpHexCode;
        if (_cursor.isNull(_cursorIndexOfHexCode)) {
          _tmpHexCode = null;
        } else {
          _tmpHexCode = _cursor.getString(_cursorIndexOfHexCode);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Long _tmpDigitalId;
        if (_cursor.isNull(_cursorIndexOfDigitalId)) {
          _tmpDigitalId = null;
        } else {
          _tmpDigitalId = _cursor.getLong(_cursorIndexOfDigitalId);
        }
        _item = new GoIdEntity(_tmpId,_tmpProvisionCode,_tmpIssuerReference,_tmpHexCode,_tmpType,_tmpStatus,_tmpDigitalId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GoIdEntity getGoIdsByDigitalId(final long digitalId) {
    // Rows of any status match. If several
    // rows share the id, the first row read is returned, and with no ORDER BY which one
    // that is is not fixed.
    final String _sql = "SELECT * FROM go_ids WHERE digital_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // digitalId is bound as a long, so a row whose digital_id is NULL can never match and is
    // skipped.
    _statement.bindLong(_argIndex, digitalId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProvisionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pc");
      final int _cursorIndexOfIssuerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "ir");
      final int _cursorIndexOfHexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_code");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDigitalId = CursorUtil.getColumnIndexOrThrow(_cursor, "digital_id");
      final GoIdEntity _result;
      // When nothing matches, moveToFirst returns false and the method returns null.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpProvisionCode;
        if (_cursor.isNull(_cursorIndexOfProvisionCode)) {
          _tmpProvisionCode = null;
        } else {
          _tmpProvisionCode = _cursor.getString(_cursorIndexOfProvisionCode);
        }
        final String _tmpIssuerReference;
        if (_cursor.isNull(_cursorIndexOfIssuerReference)) {
          _tmpIssuerReference = null;
        } else {
          _tmpIssuerReference = _cursor.getString(_cursorIndexOfIssuerReference);
        }
        final String _tmpHexCode;
        if (_cursor.isNull(_cursorIndexOfHexCode)) {
          _tmpHexCode = null;
        } else {
          _tmpHexCode = _cursor.getString(_cursorIndexOfHexCode);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Long _tmpDigitalId;
        if (_cursor.isNull(_cursorIndexOfDigitalId)) {
          _tmpDigitalId = null;
        } else {
          _tmpDigitalId = _cursor.getLong(_cursorIndexOfDigitalId);
        }
        // Same constructor order as the other readers and the insert column list.
        _result = new GoIdEntity(_tmpId,_tmpProvisionCode,_tmpIssuerReference,_tmpHexCode,_tmpType,_tmpStatus,_tmpDigitalId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing here run even if mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room reads this list of needed type converters; every field maps to a plain SQLite type, so it
   * is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
