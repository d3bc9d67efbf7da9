/*
 * Keeps a local news_categories table with blocking calls to replace-insert a list in one
 * transaction, delete every row, and read every row back. Each call first refuses to run inside a
 * suspending coroutine transaction and then works on the shared RoomDatabase. The id and sequence
 * fields are primitive ints, so they are always written and never come back as null.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.NewsCategoriesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

public final class NewsCategoriesDao_Impl implements NewsCategoriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewsCategoriesEntity> __insertionAdapterOfNewsCategoriesEntity;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public NewsCategoriesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsCategoriesEntity = new EntityInsertionAdapter<NewsCategoriesEntity>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NewsCategoriesEntity entity) {
        // The id is bound directly with no nullif, so an id of 0 is stored as 0 rather than being
        // left for the database to assign.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        // sequence is a primitive, so it is always bound. A category without a meaningful sequence
        // is stored with whatever int the entity holds.
        statement.bindLong(4, entity.getSequence());
      }

      @Override
      public String createQuery() {
        // OR REPLACE means an incoming row whose key matches an existing one replaces it, so
        // re-inserting id 3 keeps a single row holding the newest values.
        return "INSERT OR REPLACE INTO `news_categories` (`id`,`name`,`status`,`sequence`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_categories";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<NewsCategoriesEntity> newsCategories) {
    // Rejects use inside a suspending coroutine transaction, since this blocking call would not
    // participate in it.
    __db.assertNotSuspendingTransaction();
    // The list commits all together or not at all: if an element throws, endTransaction rolls back
    // the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsCategoriesEntity.insert(newsCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally after the transaction ends, so a failed delete
    // does not keep it checked out.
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
  public List<NewsCategoriesEntity> getNewsCategories() {
    // No ORDER BY is used, even though a sequence column exists, so the returned order is
    // unspecified and callers must sort by sequence if they need it.
    final String _sql = "SELECT * FROM news_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      // Sized to the row count. An empty table returns an empty list.
      final List<NewsCategoriesEntity> _result = new ArrayList<NewsCategoriesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NewsCategoriesEntity _item;
        final int _tmpId;
        // id is read without an isNull check, so a NULL id would appear as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpSequence;
        // sequence is likewise read as a plain int, and NULL maps to 0.
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        // Arguments must follow the constructor order: id, name, status, sequence.
        _item = new NewsCategoriesEntity(_tmpId,_tmpName,_tmpStatus,_tmpSequence);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every field is an int or a String, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
