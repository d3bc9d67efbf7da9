/*
 * Persists log entries in the notif_logs table and reads them back sorted on created_at. The
 * constructor prepares a reusable INSERT OR REPLACE adapter for seven columns and a reusable
 * DELETE. getNotifLogs maps every row into a NotifLogsEntity, insertAll stores a list inside one
 * transaction, and purgeData removes all rows inside a separate one. Here is_unread is a nullable
 * Integer, so a missing flag is kept as NULL rather than as a number.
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
import com.soldedor.egov.data.database.local.entity.NotifLogsEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the notif_logs table, newest first.
 */
public final class NotifLogsDao_Impl implements NotifLogsDao {
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every entity passed to insertAll.
   */
  private final EntityInsertionAdapter<NotifLogsEntity> __insertionAdapterOfNotifLogsEntity;

  /**
   * Cached DELETE statement that purgeData acquires and releases.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public NotifLogsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotifLogsEntity = new EntityInsertionAdapter<NotifLogsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE turns a primary-key or unique-constraint clash into a replacement of the old
        // row rather than an error.
        return "INSERT OR REPLACE INTO `notif_logs` (`id`,`title`,`message`,`type`,`is_unread`,`created_at`,`redirect_icon_url`) VALUES (?,?,?,?,?,?,?)";
      }

      // Positions 1 to 7 follow the column order in createQuery; absent fields are bound as SQL
      // NULL.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotifLogsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.isUnRead() == null) {
          statement.bindNull(5);
        } else {
          // isUnRead is a nullable Integer widened to long here, so the null check above is
          // required.
          statement.bindLong(5, entity.isUnRead());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCreatedAt());
        }
        if (entity.getRedirectIconUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRedirectIconUrl());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every log row is deleted.
        final String _query = "DELETE FROM notif_logs";
        return _query;
      }
    };
  }

  @Override
  public List<NotifLogsEntity> getNotifLogs() {
    // created_at is text, so DESC compares strings; newest-first holds only if the stored format
    // sorts in time order. NULL created_at rows come last under DESC.
    final String _sql = "SELECT * FROM notif_logs ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A null cancellation signal means the query cannot be cancelled once it is running.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are resolved by name once, before the loop; a missing one throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unread");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfRedirectIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_icon_url");
      // An empty table returns an empty list.
      final List<NotifLogsEntity> _result = new ArrayList<NotifLogsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotifLogsEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpIsUnRead;
        // isNull is checked first, because getInt returns a primitive and cannot express NULL.
        if (_cursor.isNull(_cursorIndexOfIsUnRead)) {
          _tmpIsUnRead = null;
        } else {
          _tmpIsUnRead = _cursor.getInt(_cursorIndexOfIsUnRead);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpRedirectIconUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectIconUrl)) {
          _tmpRedirectIconUrl = null;
        } else {
          _tmpRedirectIconUrl = _cursor.getString(_cursorIndexOfRedirectIconUrl);
        }
        // Arguments are positional and must follow NotifLogsEntity's constructor order.
        _item = new NotifLogsEntity(_tmpId, _tmpTitle, _tmpMessage, _tmpType, _tmpIsUnRead, _tmpCreatedAt, _tmpRedirectIconUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs in finally so the cursor and pooled query are freed even on failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<NotifLogsEntity> notifEntities) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, endTransaction rolls back the whole list, because setTransactionSuccessful
    // is never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotifLogsEntity.insert(notifEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction so the finally block always releases what was taken.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the next purge can reuse the statement.
      __preparedStmtOfPurgeData.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
