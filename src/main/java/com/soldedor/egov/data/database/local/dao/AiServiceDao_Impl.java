/*
 * Mirrors the `ai_service` table to and from `AiServicesEntity` objects through a single
 * `RoomDatabase`. The constructor builds two reusable statements: an insert-or-replace adapter and
 * a delete-all statement. `insert` and `purgeData` each run inside their own transaction.
 * `getAiServices` reads every row through a cursor and builds one entity per row. Every method is
 * blocking and first checks that no suspending transaction is open on the database. Booleans
 * travel as 1, 0 or NULL, so each of the true, false and unknown states survives a round trip.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.database.local.entity.AiServicesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

/**
 * Implements `AiServiceDao` with hand-written SQL, cursor mapping and explicit transaction
 * handling.
 */
public final class AiServiceDao_Impl implements AiServiceDao {
  /**
   * Supplies the transactions that wrap both writes and runs the read query; it is shared by all
   * three DAO methods.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once in the constructor and reused for every element that `insert` passes in.
   */
  private final EntityInsertionAdapter<AiServicesEntity> __insertionAdapterOfAiServicesEntity;

  /**
   * Cached `DELETE` statement; `purgeData` borrows it with `acquire` and returns it with
   * `release`.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public AiServiceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiServicesEntity = new EntityInsertionAdapter<AiServicesEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder positions 1 to 18 follow this column list exactly, so `bind` must use the
        // same numbers; swapping two columns here without changing `bind` would store values in
        // the wrong columns. OR REPLACE makes a row that clashes on a key replace the old row
        // instead of failing. Unlike the banner and balance inserts, `id` is not wrapped in
        // nullif, so an id of 0 is written as 0.
        return "INSERT OR REPLACE INTO `ai_service` (`id`,`type`,`name`,`description`,`image_url`,`chat_image_url`,`redirect_url`,`redirect_icon_url`,`input_placeholder`,`intro_message`,`input_type`,`max_upload_image_count`,`with_sso`,`status`,`is_enabled`,`order_sequence`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity before each execution; every nullable field is bound as SQL NULL
      // when absent, never as a default value.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiServicesEntity entity) {
        // The id is a boxed `Long`, so a missing id is stored as NULL rather than rejected here.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImageUrl());
        }
        if (entity.getChatImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getChatImageUrl());
        }
        if (entity.getRedirectUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRedirectUrl());
        }
        if (entity.getRedirectIconUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRedirectIconUrl());
        }
        if (entity.getInputPlaceholder() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getInputPlaceholder());
        }
        if (entity.getIntroMessage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIntroMessage());
        }
        if (entity.getInputType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getInputType());
        }
        if (entity.getMaxUploadImageCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getMaxUploadImageCount());
        }
        // Boolean columns are flattened to integers: true becomes 1, false becomes 0, and null
        // stays NULL. For example, a `withSso` of false binds 0 at position 13, which reads back
        // as false.
        final Integer _tmp;
        Boolean _tmpWithSso = entity.getWithSso();
        if (_tmpWithSso == null) {
          _tmp = null;
        } else {
          _tmp = _tmpWithSso ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStatus());
        }
        final Integer _tmp_1;
        Boolean _tmpIsEnabled = entity.isEnabled();
        if (_tmpIsEnabled == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpIsEnabled ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_1);
        }
        if (entity.getOrderSequence() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getOrderSequence());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUpdatedAt());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ai_service";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so either every row lands or none does; an empty
   * list opens and commits a transaction that changes nothing.
   */
  @Override
  public void insert(final List<AiServicesEntity> items) {
    // Throws if this blocking call is made while a suspending transaction is open on the same
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAiServicesEntity.insert(items);
      // Reached only when every row was inserted; if any insert throws, this line is skipped and
      // `endTransaction` rolls back the rows already written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of `ai_service` inside a transaction.
   */
  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded, so callers cannot tell an empty table
      // from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the cached statement is available to the next
      // caller even when the delete threw.
      __preparedStmtOfPurgeData.release(_stmt);
    }
  }

  /**
   * Returns all rows with no ORDER BY, so the list follows SQLite's scan order and not
   * `order_sequence`; an empty table yields an empty list, never null.
   */
  @Override
  public List<AiServicesEntity> getAiServices() {
    final String _sql = "SELECT * FROM ai_service";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // here, before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfChatImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_image_url");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
      final int _cursorIndexOfRedirectIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_icon_url");
      final int _cursorIndexOfInputPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "input_placeholder");
      final int _cursorIndexOfIntroMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "intro_message");
      final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
      final int _cursorIndexOfMaxUploadImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_upload_image_count");
      final int _cursorIndexOfWithSso = CursorUtil.getColumnIndexOrThrow(_cursor, "with_sso");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
      final int _cursorIndexOfOrderSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "order_sequence");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // Sized to the row count up front so the list does not grow while rows are added.
      final List<AiServicesEntity> _result = new ArrayList<AiServicesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiServicesEntity _item;
        final Long _tmpId;
        // Each column is null-checked first, because `getLong` and `getInt` on a NULL cell cannot
        // return null for the boxed fields.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpChatImageUrl;
        if (_cursor.isNull(_cursorIndexOfChatImageUrl)) {
          _tmpChatImageUrl = null;
        } else {
          _tmpChatImageUrl = _cursor.getString(_cursorIndexOfChatImageUrl);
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
        final String _tmpInputPlaceholder;
        if (_cursor.isNull(_cursorIndexOfInputPlaceholder)) {
          _tmpInputPlaceholder = null;
        } else {
          _tmpInputPlaceholder = _cursor.getString(_cursorIndexOfInputPlaceholder);
        }
        final String _tmpIntroMessage;
        if (_cursor.isNull(_cursorIndexOfIntroMessage)) {
          _tmpIntroMessage = null;
        } else {
          _tmpIntroMessage = _cursor.getString(_cursorIndexOfIntroMessage);
        }
        final String _tmpInputType;
        if (_cursor.isNull(_cursorIndexOfInputType)) {
          _tmpInputType = null;
        } else {
          _tmpInputType = _cursor.getString(_cursorIndexOfInputType);
        }
        final Integer _tmpMaxUploadImageCount;
        if (_cursor.isNull(_cursorIndexOfMaxUploadImageCount)) {
          _tmpMaxUploadImageCount = null;
        } else {
          _tmpMaxUploadImageCount = _cursor.getInt(_cursorIndexOfMaxUploadImageCount);
        }
        // Integers map back to booleans: NULL gives null, 0 gives false, and any other value gives
        // true. A stored 1 reads as true, and so would a 2.
        final Boolean _tmpWithSso;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfWithSso)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfWithSso);
        }
        if (_tmp == null) {
          _tmpWithSso = null;
        } else {
          _tmpWithSso = _tmp != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Boolean _tmpIsEnabled;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_tmp_1 == null) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _tmp_1 != 0;
        }
        final Integer _tmpOrderSequence;
        if (_cursor.isNull(_cursorIndexOfOrderSequence)) {
          _tmpOrderSequence = null;
        } else {
          _tmpOrderSequence = _cursor.getInt(_cursorIndexOfOrderSequence);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        // Arguments are positional and must match the `AiServicesEntity` constructor order;
        // adjacent fields of the same type, such as the several URL strings, would swap silently
        // if misordered.
        _item = new AiServicesEntity(_tmpId,_tmpType,_tmpName,_tmpDescription,_tmpImageUrl,_tmpChatImageUrl,_tmpRedirectUrl,_tmpRedirectIconUrl,_tmpInputPlaceholder,_tmpIntroMessage,_tmpInputType,_tmpMaxUploadImageCount,_tmpWithSso,_tmpStatus,_tmpIsEnabled,_tmpOrderSequence,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to its pool whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converters; the boolean-to-integer mapping is done inline
   * above.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
