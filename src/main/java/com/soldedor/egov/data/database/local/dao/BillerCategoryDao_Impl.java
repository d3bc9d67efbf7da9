/*
 * Keeps the biller categories in the app's Room database. insertAll writes a list in one
 * transaction, getCategories reads every stored row back into BillerCategory objects, and
 * purgeData deletes them all. Each call runs on the calling thread after asserting it is not
 * inside a suspending transaction.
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
import com.soldedor.egov.data.model.BillerCategory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the biller_categories table.
 */
public final class BillerCategoryDao_Impl implements BillerCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BillerCategory> __insertionAdapterOfBillerCategory;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public BillerCategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillerCategory = new EntityInsertionAdapter<BillerCategory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the barangays insert, remote_id is written as given with no nullif, so an id of 0
        // is stored as 0 rather than left to the database. On a key conflict, the new row replaces
        // the old one.
        return "INSERT OR REPLACE INTO `biller_categories` (`remote_id`,`name`,`sequence`,`icon_url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BillerCategory entity) {
        statement.bindLong(1, entity.getRemoteId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getSequence());
        // icon_url is the one nullable column here: a null icon URL is stored as NULL, and
        // getCategories reads NULL back as null.
        if (entity.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIconUrl());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM biller_categories";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<BillerCategory> categories) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so a failure on any row rolls back all of them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillerCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BillerCategory> getCategories() {
    // There is no ORDER BY, so rows come in the order SQLite returns them; the sequence column is
    // read into each category but does not order the list.
    final String _sql = "SELECT * FROM biller_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final List<BillerCategory> _result = new ArrayList<BillerCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BillerCategory _item;
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final String _tmpIconUrl;
        // A NULL icon_url becomes null rather than an empty string. For example, a row stored
        // without an icon yields a BillerCategory whose icon URL is null.
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item = new BillerCategory(_tmpRemoteId, _tmpName, _tmpSequence, _tmpIconUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is acquired once and released after the transaction ends. The
    // count of removed rows that executeUpdateDelete returns is not used.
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
    // No type converters are needed, because every column maps to a long, an int or a String.
    return Collections.emptyList();
  }
}
