/*
 * Reads and writes the favorite_suggested_service table through Room, exposing each operation as a
 * Kotlin suspend call instead of a blocking one. The constructor prepares an INSERT OR REPLACE
 * adapter that binds all eighteen FavoriteSelteVioEntity fields by position, plus a shared DELETE
 * for the whole table. insertAll and purgeData pass their work to CoroutinesRoom.execute with the
 * transaction flag set and also open an explicit transaction inside the callable, so each batch or
 * purge commits as one unit. getFavoriteSuggestedServices runs a read-only callable that maps
 * every row to an entity, closes its cursor and releases its pooled query when done.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class FavoriteSelteVioDao_Impl implements FavoriteSelteVioDao {
  /**
   * Database for all calls; CoroutinesRoom uses it to pick the executor and to see whether a
   * transaction is already open.
   */
  private final RoomDatabase __db;

  /**
   * Reused insert adapter for the eighteen-column row; insertAll hands it the whole list.
   */
  private final EntityInsertionAdapter<FavoriteSelteVioEntity> __insertionAdapterOfFavoriteSelteVioEntity;

  /**
   * Shared compiled DELETE for purgeData, acquired and released around each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public FavoriteSelteVioDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteSelteVioEntity = new EntityInsertionAdapter<FavoriteSelteVioEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, without nullif, so an id of 0 is written as 0 rather than left
        // for SQLite to assign, and any row conflicting on it is replaced.
        return "INSERT OR REPLACE INTO `favorite_suggested_service` (`id`,`name`,`description`,`type`,`logo`,`banner`,`secondary_banner`,`is_active`,`sequence`,`redirect_url`,`icon`,`version`,`partner_code`,`with_sso`,`label`,`alias`,`is_critical`,`is_passport_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indexes 1 to 18 follow the column list above one for one; adding or moving a column means
      // changing this list, the bind order and the cursor mapping in getFavoriteSuggestedServices
      // together.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final FavoriteSelteVioEntity entity) {
        statement.bindLong(1, entity.getId());
        // String fields are bound with bindNull when absent, so a null getter result is stored as
        // SQL NULL; the same pattern covers every text column up to alias.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLogo());
        }
        if (entity.getBanner() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBanner());
        }
        if (entity.getSecondaryBanner() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSecondaryBanner());
        }
        // isActive and sequence come from int getters and are always bound as numbers, never as
        // NULL.
        statement.bindLong(8, entity.isActive());
        statement.bindLong(9, entity.getSequence());
        if (entity.getRedirectUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRedirectUrl());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIcon());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getVersion());
        }
        if (entity.getPartnerCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPartnerCode());
        }
        // withSSO is likewise always a number, unlike the text columns around it.
        statement.bindLong(14, entity.getWithSSO());
        if (entity.getLabel() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLabel());
        }
        if (entity.getAlias() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAlias());
        }
        // isCritical and isPassportRequired are nullable Integers: null becomes SQL NULL, and the
        // reader maps NULL back to null, so absent, 0 and 1 stay distinct across a round trip.
        if (entity.isCritical() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.isCritical());
        }
        if (entity.isPassportRequired() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.isPassportRequired());
        }
      }
    };
    // No WHERE clause: purgeData empties the table.
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_suggested_service";
        return _query;
      }
    };
  }

  /**
   * This is the Java shape of a Kotlin suspend function: the caller's Continuation is resumed with
   * Unit once the callable finishes, or with the exception it throws.
   */
  @Override
  public Object insertAll(final List<FavoriteSelteVioEntity> values,
      final Continuation<? super Unit> $completion) {
    // With the flag true, CoroutinesRoom runs the callable on Room's transaction executor, or
    // calls it directly when the database is already in a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the list commit or roll back as a whole; if any row
        // throws, endTransaction runs without the success mark and nothing from this call is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavoriteSelteVioEntity.insert(values);
          __db.setTransactionSuccessful();
          // The return value is produced after setTransactionSuccessful, and the finally block
          // commits before the caller resumes.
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
      public Unit call() throws Exception {
        // Acquired inside the callable, so it is taken on the executor thread; it is released
        // after endTransaction even when the delete throws.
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
   * Returns every row in whatever order SQLite yields, as there is no ORDER BY; an empty table
   * gives an empty list, not null.
   */
  @Override
  public Object getFavoriteSuggestedServices(
      final Continuation<? super List<FavoriteSelteVioEntity>> $completion) {
    final String _sql = "SELECT * FROM favorite_suggested_service";
    // The pooled query is taken on the caller's side and released inside the callable after its
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag selects Room's query executor rather than the transaction one, since this
    // call only reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FavoriteSelteVioEntity>>() {
      @Override
      public List<FavoriteSelteVioEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column indexes are found by name once before the loop; a missing column throws here
          // instead of shifting values between fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfSecondaryBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_banner");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPartnerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_code");
          final int _cursorIndexOfWithSSO = CursorUtil.getColumnIndexOrThrow(_cursor, "with_sso");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfIsCritical = CursorUtil.getColumnIndexOrThrow(_cursor, "is_critical");
          final int _cursorIndexOfIsPassportRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_passport_required");
          // Presized from the cursor's row count to avoid regrowth while adding.
          final List<FavoriteSelteVioEntity> _result = new ArrayList<FavoriteSelteVioEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteSelteVioEntity _item;
            final int _tmpId;
            // id is read with getInt to match the entity's int field.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final String _tmpBanner;
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _tmpBanner = null;
            } else {
              _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            }
            final String _tmpSecondaryBanner;
            if (_cursor.isNull(_cursorIndexOfSecondaryBanner)) {
              _tmpSecondaryBanner = null;
            } else {
              _tmpSecondaryBanner = _cursor.getString(_cursorIndexOfSecondaryBanner);
            }
            final int _tmpIsActive;
            // is_active, sequence and with_sso are read without a NULL check; for a NULL value
            // Cursor.getInt returns 0.
            _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpRedirectUrl;
            if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
              _tmpRedirectUrl = null;
            } else {
              _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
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
            final int _tmpWithSSO;
            _tmpWithSSO = _cursor.getInt(_cursorIndexOfWithSSO);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            // Integer rather than int, so a stored NULL comes back as null, matching how bind
            // writes a null value.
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
            // Argument order must match the entity constructor, which is also the order of the
            // insert column list.
            _item = new FavoriteSelteVioEntity(_tmpId,_tmpName,_tmpDescription,_tmpType,_tmpLogo,_tmpBanner,_tmpSecondaryBanner,_tmpIsActive,_tmpSequence,_tmpRedirectUrl,_tmpIcon,_tmpVersion,_tmpPartnerCode,_tmpWithSSO,_tmpLabel,_tmpAlias,_tmpIsCritical,_tmpIsPassportRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so the pooled query is reused only
          // once its results are no longer read.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Room reads this list of needed type converters; every column here maps to a plain SQLite type,
   * so it is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
