/*
 * Stores and reads tourism rows through Room with blocking calls that run on the caller's thread.
 * Each method first asserts it is not inside a suspending transaction. insertAll and purgeData
 * wrap their single statement in a transaction, and getTourism returns every row mapped to a
 * TourismEntity.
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
import com.soldedor.egov.data.model.TourismEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the tourism table.
 */
public final class TourismDao_Impl implements TourismDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a duplicate key replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<TourismEntity> __insertionAdapterOfTourismEntity;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public TourismDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTourismEntity = new EntityInsertionAdapter<TourismEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tourism` (`id`,`name`,`photo_url`,`redirect_url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TourismEntity entity) {
        // Values are bound in column-list order, and placeholders start at 1.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getPhotoUrl());
        statement.bindString(4, entity.getRedirectUrl());
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tourism";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<TourismEntity> newsEntities) {
    // Fails fast when called from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any item rolls back the
      // items written before it. An empty list commits nothing.
      __insertionAdapterOfTourismEntity.insert(newsEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TourismEntity> getTourism() {
    // There is no ORDER BY, so rows come back in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM tourism";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<TourismEntity> _result = new ArrayList<TourismEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TourismEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        final String _tmpRedirectUrl;
        _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        _item = new TourismEntity(_tmpId, _tmpName, _tmpPhotoUrl, _tmpRedirectUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are returned on both normal exit and exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends, so it goes back for reuse even when the delete fails.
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
    // No type converters are needed for these columns.
    return Collections.emptyList();
  }
}
