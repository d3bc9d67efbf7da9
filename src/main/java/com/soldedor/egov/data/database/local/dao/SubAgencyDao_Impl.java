/*
 * Stores sub-agency records in the SQLite table sub_agency and reads back the ones that belong to
 * a single agency. Each method takes a Kotlin Continuation and hands its work as a Callable to
 * CoroutinesRoom.execute, which resumes the coroutine with the result. insertAll and purgeData ask
 * for the transaction path and also open an explicit transaction inside their Callable.
 * getAgencies binds its argument before suspending and maps the cursor inside its Callable. The
 * constructor builds the shared insert-or-replace and delete statements that these calls reuse.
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
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the sub_agency table; every call suspends and runs on Room's executors.
 */
public final class SubAgencyDao_Impl implements SubAgencyDao {
  /**
   * Database handle used for dispatching the work, running queries and managing transactions.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement wrapper that every insertAll call reuses.
   */
  private final EntityInsertionAdapter<SubAgencyEntity> __insertionAdapterOfSubAgencyEntity;

  /**
   * Cached DELETE statement that purgeData acquires and releases inside its Callable.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public SubAgencyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubAgencyEntity = new EntityInsertionAdapter<SubAgencyEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE replaces a stored row whose key clashes, so reloading an agency's list
        // refreshes existing rows. The seventeen placeholders follow this column order, and bind
        // must match it.
        return "INSERT OR REPLACE INTO `sub_agency` (`id`,`agency_id`,`name`,`description`,`type`,`logo`,`redirect_url`,`sequence`,`with_sso`,`is_active`,`created_at`,`updated_at`,`version`,`partner_code`,`alias`,`is_critical`,`is_passport_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity. Nullable fields become SQL NULL, Integer fields such as sequence and
      // with_sso are widened to long, and text fields go through bindString.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubAgencyEntity entity) {
        // The id is bound without a null check, so every entity passed to insertAll needs a
        // non-null id.
        statement.bindString(1, entity.getId());
        // A null agency_id is stored as NULL, and such a row never matches getAgencies, because
        // agency_id = ? is never true for NULL.
        if (entity.getAgencyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAgencyId());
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
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLogo());
        }
        if (entity.getRedirectUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRedirectUrl());
        }
        if (entity.getSequence() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSequence());
        }
        if (entity.getWithSSO() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getWithSSO());
        }
        if (entity.isActive() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.isActive());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUpdatedAt());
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
        if (entity.getAlias() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAlias());
        }
        if (entity.isCritical() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.isCritical());
        }
        if (entity.isPassportRequired() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.isPassportRequired());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sub_agency";
        return _query;
      }
    };
  }

  /**
   * Suspends until the batch is written. The Object return follows the Kotlin convention for
   * suspend functions seen from Java: it is either the result or a marker that the coroutine
   * suspended and will be resumed through $completion.
   */
  @Override
  public Object insertAll(final List<SubAgencyEntity> agencies, final Continuation<? super Unit> $completion) {
    // The value true sends the Callable to Room's transaction dispatcher; the explicit begin and
    // end inside it still decide between commit and rollback.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list commits together. If any row fails, setTransactionSuccessful is skipped
        // and endTransaction rolls back every row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubAgencyEntity.insert(agencies);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the sub-agencies whose agency_id equals the argument, in ascending sequence order.
   * SQLite puts rows with a NULL sequence first, and an agency id with no rows yields an empty
   * list.
   */
  @Override
  public Object getAgencies(final String agencyId, final Continuation<? super List<SubAgencyEntity>> $completion) {
    final String _sql = "SELECT * FROM sub_agency WHERE agency_id = ? ORDER BY sequence ASC";
    // Acquired and bound on the calling thread before suspending; the Callable releases it in its
    // finally block once the query is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, agencyId);
    // Passed to CoroutinesRoom so that cancelling the coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The value false uses the query dispatcher without a transaction, since this is a single
    // SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SubAgencyEntity>>() {
      @Override
      public List<SubAgencyEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column indices are looked up by name once. A missing column throws rather than reading
          // values into the wrong fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAgencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "agency_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfWithSSO = CursorUtil.getColumnIndexOrThrow(_cursor, "with_sso");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPartnerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_code");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfIsCritical = CursorUtil.getColumnIndexOrThrow(_cursor, "is_critical");
          final int _cursorIndexOfIsPassportRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_passport_required");
          // Sized from the row count so that the list does not grow during the copy.
          final List<SubAgencyEntity> _result = new ArrayList<SubAgencyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubAgencyEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAgencyId;
            if (_cursor.isNull(_cursorIndexOfAgencyId)) {
              _tmpAgencyId = null;
            } else {
              _tmpAgencyId = _cursor.getString(_cursorIndexOfAgencyId);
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
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final String _tmpRedirectUrl;
            if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
              _tmpRedirectUrl = null;
            } else {
              _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
            }
            // Integer columns are checked with isNull first because getInt cannot report a NULL; a
            // missing sequence stays null instead of becoming a number.
            final Integer _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            final Integer _tmpWithSSO;
            if (_cursor.isNull(_cursorIndexOfWithSSO)) {
              _tmpWithSSO = null;
            } else {
              _tmpWithSSO = _cursor.getInt(_cursorIndexOfWithSSO);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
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
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final Integer _tmpIsCritical;
            if (_cursor.isNull(_cursorIndexOfIsCritical)) {
              _tmpIsCritical = null;
            } else {
              _tmpIsCritical = _cursor.getInt(_cursorIndexOfIsCritical);
            }
            final Integer _tmpIsPassportRequired;
            if (_cursor.isNull(_cursorIndexOfIsPassportRequired)) {
              _tmpIsPassportRequired = null;
            } else {
              _tmpIsPassportRequired = _cursor.getInt(_cursorIndexOfIsPassportRequired);
            }
            // Values are passed in the insert's column order, so an entity written by insertAll
            // reads back unchanged.
            _item = new SubAgencyEntity(_tmpId, _tmpAgencyId, _tmpName, _tmpDescription, _tmpType, _tmpLogo, _tmpRedirectUrl, _tmpSequence, _tmpWithSSO, _tmpIsActive, _tmpCreatedAt, _tmpUpdatedAt, _tmpVersion, _tmpPartnerCode, _tmpAlias, _tmpIsCritical, _tmpIsPassportRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspends until every sub_agency row is deleted, for all agencies at once rather than for one
   * agency_id.
   */
  @Override
  public Object purgeData(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired inside the Callable, on the thread that runs the delete. It is released in the
        // finally block after endTransaction, so the cached statement can be reused even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
        __db.beginTransaction();
        try {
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

  /**
   * Empty because every column maps directly to String or Integer, so no type converters are
   * needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
