/*
 * Keeps the notif table in step with lists of NotifEntity. The constructor prepares a reusable
 * INSERT OR REPLACE adapter for seven columns and a reusable DELETE. getNotification turns a full
 * SELECT into entities, insertAll writes a list inside one transaction and purgeData deletes every
 * row inside another. All three share the one RoomDatabase handle, and each asserts that it is not
 * inside a suspending Room transaction before it blocks on the database.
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
import com.soldedor.egov.data.database.local.entity.NotifEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the notif table. The table has no date column, so rows come in table order.
 */
public final class NotifDao_Impl implements NotifDao {
  private final RoomDatabase __db;

  /**
   * Holds one compiled INSERT that is reused for every entity in every insertAll call.
   */
  private final EntityInsertionAdapter<NotifEntity> __insertionAdapterOfNotifEntity;

  /**
   * Cached DELETE statement; acquire and release in purgeData must stay paired.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public NotifDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotifEntity = new EntityInsertionAdapter<NotifEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE lets a row that clashes with a primary-key or unique constraint of an
        // existing row overwrite that row rather than abort the batch.
        return "INSERT OR REPLACE INTO `notif` (`id`,`icon`,`name`,`code`,`status`,`unread_count`,`is_for_verification`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholder indices follow the column order in createQuery; null fields are bound as SQL
      // NULL because the typed bind calls take primitives or non-null strings.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotifEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIcon());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCode());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        if (entity.getUnreadCount() == null) {
          statement.bindNull(6);
        } else {
          // unread_count is an Integer widened to long here and read back with getInt.
          statement.bindLong(6, entity.getUnreadCount());
        }
        if (entity.isForVerification() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.isForVerification());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every notif row is removed.
        final String _query = "DELETE FROM notif";
        return _query;
      }
    };
  }

  @Override
  public List<NotifEntity> getNotification() {
    final String _sql = "SELECT * FROM notif";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A null cancellation signal, so the read runs to completion once started.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Indices are resolved by name once, before the loop; if a column is missing,
      // IllegalArgumentException is thrown before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
      final int _cursorIndexOfIsForVerification = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_verification");
      // An empty table produces an empty list, not null.
      final List<NotifEntity> _result = new ArrayList<NotifEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotifEntity _item;
        final Long _tmpId;
        // isNull is checked before each getter because getLong and getInt return primitives that
        // cannot express NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Integer _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        }
        final Integer _tmpIsForVerification;
        if (_cursor.isNull(_cursorIndexOfIsForVerification)) {
          _tmpIsForVerification = null;
        } else {
          _tmpIsForVerification = _cursor.getInt(_cursorIndexOfIsForVerification);
        }
        // Positional arguments; their order must match NotifEntity's constructor.
        _item = new NotifEntity(_tmpId, _tmpIcon, _tmpName, _tmpCode, _tmpStatus, _tmpUnreadCount, _tmpIsForVerification);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and returns the pooled query, even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<NotifEntity> notifEntities) {
    __db.assertNotSuspendingTransaction();
    // A failure inside insert skips setTransactionSuccessful, so endTransaction rolls back all
    // rows from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotifEntity.insert(notifEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction so the release in finally is always matched.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned after the transaction ends so the next purgeData call can reuse the same
      // statement.
      __preparedStmtOfPurgeData.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
