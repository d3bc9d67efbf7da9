/*
 * Stores the chat AI conversation as rows of the ai table and reads it back. insert adds one
 * message in its own transaction, getChats lists every message newest first, getLastChat takes the
 * newest, getChatByTimestamp looks one up by its timestamp, and purgeData deletes the whole
 * conversation. Every column is nullable, so each write binds NULL for a missing value and each
 * read turns NULL back into null; the three reads share the same column-to-entity mapping.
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
import com.soldedor.egov.data.database.local.entity.ChatAiEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the ai table, the chat AI conversation. The single-row reads give null when no row matches.
 */
public final class ChatAiDao_Impl implements ChatAiDao {
  private final RoomDatabase __db;

  /**
   * Holds the single-message insert; its statement is bound afresh from each ChatAiEntity.
   */
  private final EntityInsertionAdapter<ChatAiEntity> __insertionAdapterOfChatAiEntity;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public ChatAiDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatAiEntity = new EntityInsertionAdapter<ChatAiEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Under OR ABORT, a message whose key already exists is rejected with a constraint
        // exception instead of replacing the stored one. The exception reaches the caller, and
        // insert's transaction ends without being marked successful.
        return "INSERT OR ABORT INTO `ai` (`id`,`message`,`images`,`is_from_user`,`session_id`,`category`,`timestamp`,`created_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatAiEntity entity) {
        // A null id is bound as NULL, which leaves the key to the database. A set id is written as
        // given and, under OR ABORT, fails if that id is already taken.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMessage());
        }
        // The entity's image field is stored in the images column.
        if (entity.getImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImage());
        }
        // SQLite has no boolean type, so isFromUser is stored as an integer: true becomes 1, false
        // becomes 0, and null becomes NULL.
        final Integer _tmpIsFromUser = entity.isFromUser() == null ? null : (entity.isFromUser() ? 1 : 0);
        if (_tmpIsFromUser == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmpIsFromUser);
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSessionId());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategory());
        }
        // The reads sort and search by timestamp. A message saved without one is bound as NULL,
        // and getChatByTimestamp can never find it because NULL matches no value.
        if (entity.getTimestamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTimestamp());
        }
        // created_at is kept apart from timestamp; no query here filters or sorts by it.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCreatedAt());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every message of every session_id and category, with no filter.
        final String _query = "DELETE FROM ai";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChatAiEntity chatAiEntity) {
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the single insert, so a failed insert leaves no partial row and the
    // table stays as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatAiEntity.insert(chatAiEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired before the transaction and released in finally after
    // it ends, so it is returned even if the delete throws.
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
  public ChatAiEntity getChatByTimestamp(final long timestamp) {
    // Matches timestamp exactly, with no ORDER BY. When two messages share a timestamp,
    // moveToFirst below takes whichever SQLite returns first.
    final String _sql = "SELECT * FROM ai WHERE timestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the long to the query's one placeholder, which is why the query was acquired with an
    // argument count of 1.
    _statement.bindLong(1, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column indices are found once, before any row is read, and a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final ChatAiEntity _result;
      // Only the first row is read; any further matches are left unread.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final Boolean _tmpIsFromUser;
        if (_cursor.isNull(_cursorIndexOfIsFromUser)) {
          _tmpIsFromUser = null;
        } else {
          // Any non-zero integer reads as true: a stored 1 gives true, 0 gives false, and NULL
          // gives null.
          _tmpIsFromUser = _cursor.getInt(_cursorIndexOfIsFromUser) != 0;
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // The constructor arguments follow the table's column order, from id to created_at.
        _result = new ChatAiEntity(_tmpId, _tmpMessage, _tmpImage, _tmpIsFromUser, _tmpSessionId, _tmpCategory, _tmpTimestamp, _tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChatAiEntity getLastChat() {
    // Sorting newest first with LIMIT 1 gives the message with the largest timestamp. SQLite sorts
    // NULL below every number, so in DESC order a row without a timestamp comes last. For example,
    // timestamps 100, 250 and NULL give the 250 row, and a table holding only NULL-timestamp rows
    // still gives one of them.
    final String _sql = "SELECT * FROM ai ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final ChatAiEntity _result;
      // moveToFirst is false only on an empty result, which here means only an empty table, since
      // the query has no WHERE.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final Boolean _tmpIsFromUser;
        if (_cursor.isNull(_cursorIndexOfIsFromUser)) {
          _tmpIsFromUser = null;
        } else {
          _tmpIsFromUser = _cursor.getInt(_cursorIndexOfIsFromUser) != 0;
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _result = new ChatAiEntity(_tmpId, _tmpMessage, _tmpImage, _tmpIsFromUser, _tmpSessionId, _tmpCategory, _tmpTimestamp, _tmpCreatedAt);
      } else {
        _result = null;
      }
      // Null here means there are no rows at all. A row whose columns are all NULL still gives an
      // entity with every field null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatAiEntity> getChats() {
    // Uses the same order as getLastChat, without the limit. For example, timestamps 100, 250 and
    // NULL come back as 250, then 100, then the NULL row; rows that share a timestamp come in no
    // fixed order.
    final String _sql = "SELECT * FROM ai ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // The list is sized to the row count up front, and an empty table gives an empty list, never
      // null.
      final List<ChatAiEntity> _result = new ArrayList<ChatAiEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatAiEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final Boolean _tmpIsFromUser;
        if (_cursor.isNull(_cursorIndexOfIsFromUser)) {
          _tmpIsFromUser = null;
        } else {
          _tmpIsFromUser = _cursor.getInt(_cursorIndexOfIsFromUser) != 0;
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // Each row becomes a new entity appended in cursor order, so the list keeps the
        // newest-first order of the query.
        _item = new ChatAiEntity(_tmpId, _tmpMessage, _tmpImage, _tmpIsFromUser, _tmpSessionId, _tmpCategory, _tmpTimestamp, _tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: the Boolean goes through the integer conversion above, and
    // every other column is a Long or a String.
    return Collections.emptyList();
  }
}
