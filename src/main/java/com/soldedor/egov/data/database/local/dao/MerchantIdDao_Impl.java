/*
 * Keeps a local copy of merchant rows and exposes three suspending operations over it: insertAll
 * writes a list in one transaction, purgeData deletes every row, and getMerchantIds reads all rows
 * back as MerchantIdEntity objects. Each operation wraps its SQL in a Callable and hands it to
 * CoroutinesRoom.execute, so the work runs on a database executor and the caller gets its result
 * through a Kotlin continuation. The insert adapter and the delete statement are built once in the
 * constructor against the same database and reused on every call. Writes replace rows that collide
 * on a unique key, so inserting a refreshed list updates existing rows.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.database.local.entity.MerchantIdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

/**
 * Each method returns Object because it follows Kotlin's suspend calling convention: the value is
 * either the final result or a suspension marker, and the real result is delivered through
 * $completion.
 */
public final class MerchantIdDao_Impl implements MerchantIdDao {
  private final RoomDatabase __db;

  /**
   * Binds one MerchantIdEntity per execution. insert(list) reruns the same compiled statement once
   * per element.
   */
  private final EntityInsertionAdapter<MerchantIdEntity> __insertionAdapterOfMerchantIdEntity;

  /**
   * Shared delete statement. acquire must always be paired with release, which is why purgeData
   * releases it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public MerchantIdDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1 to 11 must follow the column order written in createQuery. Nullable
    // fields bind SQL NULL explicitly, because unboxing a null Integer for bindLong would throw a
    // NullPointerException.
    this.__insertionAdapterOfMerchantIdEntity = new EntityInsertionAdapter<MerchantIdEntity>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MerchantIdEntity entity) {
        // The id is a primitive and is always bound. The nullif in the query then turns an id of 0
        // into NULL, so 0 acts as "no id yet" while a value such as 7 is stored as 7.
        statement.bindLong(1, entity.getId());
        if (entity.getMerchantId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getMerchantId());
        }
        if (entity.getMerchantProfileId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getMerchantProfileId());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLastName());
        }
        if (entity.getFilename() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFilename());
        }
        if (entity.getAlias() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAlias());
        }
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getType());
        }
        if (entity.getFileUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFileUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDescription());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreatedAt());
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing key deletes the old row first, so
        // inserting id 7 twice leaves one row holding the second entity's values.
        return "INSERT OR REPLACE INTO `merchant` (`id`,`merchant_id`,`merchant_profile_id`,`first_name`,`last_name`,`filename`,`alias`,`type`,`file_url`,`description`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM merchant";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<MerchantIdEntity> merchantIds,
      final Continuation<? super Unit> $completion) {
    // Passing true asks CoroutinesRoom to run the callable in a transaction context, which matches
    // the explicit transaction opened inside.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // All rows of the list are committed together or not at all. For example, if the third of
        // three inserts throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // the first two.
        __db.beginTransaction();
        try {
          // Elements are written in list order. If two elements share a key, the later one
          // replaces the earlier one.
          __insertionAdapterOfMerchantIdEntity.insert(merchantIds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object purgeData(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is acquired before the transaction starts and released only after it ends,
        // inside finally, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded, so running this on an empty table is not an
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfPurgeData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getMerchantIds(final Continuation<? super List<MerchantIdEntity>> $completion) {
    // There is no ORDER BY, so callers must not rely on the order of the returned rows.
    final String _sql = "SELECT * FROM merchant";
    // Takes a pooled query object with zero bind arguments. It must not be used after release in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MerchantIdEntity>>() {
      @Override
      public List<MerchantIdEntity> call() {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Columns are located by name rather than by position, so a reordered table still maps
          // correctly. A missing column throws an IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
          final int _cursorIndexOfMerchantProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_profile_id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // The capacity is the row count, so an empty table yields an empty list rather than
          // null.
          final List<MerchantIdEntity> _result = new ArrayList<MerchantIdEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MerchantIdEntity _item;
            final long _tmpId;
            // Read without a null check. A NULL id would therefore come back as 0.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Integer _tmpMerchantId;
            // The isNull check keeps SQL NULL distinct from 0, since getInt alone cannot signal
            // NULL. The value was written from an Integer, so it fits in an int.
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _tmpMerchantId = null;
            } else {
              _tmpMerchantId = _cursor.getInt(_cursorIndexOfMerchantId);
            }
            final Integer _tmpMerchantProfileId;
            if (_cursor.isNull(_cursorIndexOfMerchantProfileId)) {
              _tmpMerchantProfileId = null;
            } else {
              _tmpMerchantProfileId = _cursor.getInt(_cursorIndexOfMerchantProfileId);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Arguments are positional and must match the constructor's parameter order. Swapping
            // two String fields would still compile but would store data in the wrong properties.
            _item = new MerchantIdEntity(_tmpId,_tmpMerchantId,_tmpMerchantProfileId,_tmpFirstName,_tmpLastName,_tmpFilename,_tmpAlias,_tmpType,_tmpFileUrl,_tmpDescription,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on both the normal and the exceptional path. _statement.release() runs
          // only after the cursor is closed.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The list is empty because every field maps directly to a long, an Integer or a String, so no
   * type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
