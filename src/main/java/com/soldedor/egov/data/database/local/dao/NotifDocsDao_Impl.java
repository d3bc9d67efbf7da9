/*
 * Stores and lists rows of the notif_docs table, seventeen columns per NotifDocsEntity. The
 * constructor prepares a reusable INSERT OR REPLACE adapter and a reusable DELETE against the
 * shared RoomDatabase. getNotifLogs maps a query sorted on created_at into entities, insertAll
 * writes a list in one transaction and purgeData clears the table in another. Unlike the other
 * columns, is_unread is handled as a primitive int on both the write and read paths, so it is
 * never bound or read as NULL.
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
import com.soldedor.egov.data.database.local.entity.NotifDocsEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the notif_docs table, newest first.
 */
public final class NotifDocsDao_Impl implements NotifDocsDao {
  /**
   * Database handle shared by the insert adapter, the delete statement and the query.
   */
  private final RoomDatabase __db;

  /**
   * One compiled INSERT reused across all insertAll calls.
   */
  private final EntityInsertionAdapter<NotifDocsEntity> __insertionAdapterOfNotifDocsEntity;

  /**
   * Cached DELETE; purgeData acquires and releases it around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public NotifDocsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotifDocsEntity = new EntityInsertionAdapter<NotifDocsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE resolves a clash on a primary-key or unique constraint by replacing the old
        // row, so re-inserting a row with a known id updates it rather than failing the batch.
        return "INSERT OR REPLACE INTO `notif_docs` (`id`,`email`,`name`,`type`,`action`,`subject`,`message`,`description`,`redirect_url`,`redirect_icon_url`,`with_sso`,`title`,`version`,`partner_code`,`status`,`is_unread`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indices 1 to 17 follow the column list in createQuery, so any change to that list means
      // renumbering here. Nullable fields are bound as SQL NULL when absent.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotifDocsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEmail());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getAction() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAction());
        }
        if (entity.getSubject() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSubject());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMessage());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        if (entity.getRedirectUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRedirectUrl());
        }
        if (entity.getRedirectIconUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRedirectIconUrl());
        }
        if (entity.getWithSso() == null) {
          statement.bindNull(11);
        } else {
          // with_sso is an Integer widened to long; it is read back with getInt.
          statement.bindLong(11, entity.getWithSso());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTitle());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getVersion());
        }
        if (entity.getPartnerCode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getPartnerCode());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getStatus());
        }
        // isUnread returns a primitive int, so there is no null branch and the column always
        // receives a number.
        statement.bindLong(16, entity.isUnread());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(17);
        } else {
          // created_at is stored as text, which decides how the ORDER BY in getNotifLogs compares
          // values.
          statement.bindString(17, entity.getCreatedAt());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row, since there is no WHERE clause.
        final String _query = "DELETE FROM notif_docs";
        return _query;
      }
    };
  }

  @Override
  public List<NotifDocsEntity> getNotifLogs() {
    // DESC on a text column compares strings, not times, so newest-first holds only when the
    // stored format sorts in time order. For example, unpadded numbers break it, because "9" sorts
    // above "10" when '9' is compared with '1'. Rows with NULL created_at come last, since SQLite
    // orders NULL below every other value.
    final String _sql = "SELECT * FROM notif_docs ORDER BY created_at DESC";
    // No bind arguments; the pooled query is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from inside a suspending Room transaction, where this blocking read is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // All seventeen indices are looked up by name once, before iterating; a missing column
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
      final int _cursorIndexOfRedirectIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_icon_url");
      final int _cursorIndexOfWithSso = CursorUtil.getColumnIndexOrThrow(_cursor, "with_sso");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfPartnerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_code");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unread");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // Pre-sized from getCount; an empty table returns an empty list.
      final List<NotifDocsEntity> _result = new ArrayList<NotifDocsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotifDocsEntity _item;
        final Long _tmpId;
        // Each nullable column is checked with isNull first, because getLong and getInt return
        // primitives that cannot carry NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final String _tmpRedirectIconUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectIconUrl)) {
          _tmpRedirectIconUrl = null;
        } else {
          _tmpRedirectIconUrl = _cursor.getString(_cursorIndexOfRedirectIconUrl);
        }
        final Integer _tmpWithSso;
        if (_cursor.isNull(_cursorIndexOfWithSso)) {
          _tmpWithSso = null;
        } else {
          _tmpWithSso = _cursor.getInt(_cursorIndexOfWithSso);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpPartnerCode;
        if (_cursor.isNull(_cursorIndexOfPartnerCode)) {
          _tmpPartnerCode = null;
        } else {
          _tmpPartnerCode = _cursor.getString(_cursorIndexOfPartnerCode);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpIsUnread;
        // Read without an isNull check to match the primitive int field.
        _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // The seventeen arguments are positional and must match the NotifDocsEntity constructor
        // order, or values are silently swapped between fields of the same type.
        _item = new NotifDocsEntity(_tmpId, _tmpEmail, _tmpName, _tmpType, _tmpAction, _tmpSubject, _tmpMessage, _tmpDescription, _tmpRedirectUrl, _tmpRedirectIconUrl, _tmpWithSso, _tmpTitle, _tmpVersion, _tmpPartnerCode, _tmpStatus, _tmpIsUnread, _tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are released in finally, even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<NotifDocsEntity> notifEntities) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in finally rolls back every row of the list unless insert finishes and
    // setTransactionSuccessful runs.
    __db.beginTransaction();
    try {
      // Binds and executes each entity in turn; an empty list commits without changes.
      __insertionAdapterOfNotifDocsEntity.insert(notifEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the try block so the release in finally is always matched.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
    __db.beginTransaction();
    try {
      // The returned deleted-row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the cached statement is handed back even when the delete
      // fails.
      __preparedStmtOfPurgeData.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
