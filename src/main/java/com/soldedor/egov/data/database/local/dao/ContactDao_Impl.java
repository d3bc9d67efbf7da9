/*
 * Stores and reads contact rows through Room on the caller's thread: insertAll writes a batch with
 * INSERT OR REPLACE in one transaction, getContacts maps every row back into ContactEntity
 * objects, getTimeAvailability reads a single time_availability value, and purgeData empties the
 * table. Each method first checks that it is not inside a suspending Room transaction. insertAll
 * on its own only adds or replaces rows, so purgeData has to run first to leave only a fresh set.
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
import com.soldedor.egov.data.database.local.entity.ContactEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the contact table.
 */
public final class ContactDao_Impl implements ContactDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused by insertAll; it binds one ContactEntity for each run of its prepared
   * INSERT.
   */
  private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntity;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public ContactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique key, such as an existing id, replace the
        // old row instead of failing the batch.
        return "INSERT OR REPLACE INTO `contact` (`id`,`time_availability`,`type`,`numbers`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactEntity entity) {
        // A null id is bound as SQL NULL, since unboxing it into bindLong would throw; positions 1
        // to 4 follow the column list in the query.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getTimeAvailability() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTimeAvailability());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNumber());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM contact";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ContactEntity> contacts) {
    __db.assertNotSuspendingTransaction();
    // The whole list shares one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the batch; an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ContactEntity> getContacts() {
    final String _sql = "SELECT * FROM contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are found by name once, so the mapping does not rely on the order SELECT *
      // returns; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "time_availability");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numbers");
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactEntity _item;
        final Long _tmpId;
        // isNull is checked first so that a NULL id stays null rather than being read as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTimeAvailability;
        if (_cursor.isNull(_cursorIndexOfTimeAvailability)) {
          _tmpTimeAvailability = null;
        } else {
          _tmpTimeAvailability = _cursor.getString(_cursorIndexOfTimeAvailability);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _item = new ContactEntity(_tmpId, _tmpTimeAvailability, _tmpType, _tmpNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, closing the cursor and returning the query object to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and released in finally, so the shared statement is given back
    // on both success and failure.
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
  public String getTimeAvailability() {
    // With LIMIT 1 and no ORDER BY, SQLite decides which row supplies the value.
    final String _sql = "SELECT time_availability FROM contact LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      // null comes back both for an empty table, where moveToFirst is false, and for a first row
      // whose value is NULL; callers cannot tell these apart.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
