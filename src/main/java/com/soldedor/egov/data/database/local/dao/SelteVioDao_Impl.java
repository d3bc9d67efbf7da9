/*
 * Writes, clears and reads rows of the suggested_service table through Room, running each call as
 * a Kotlin suspend operation via CoroutinesRoom.execute. The constructor builds two reusable
 * objects tied to the same RoomDatabase: an insertion adapter whose INSERT OR REPLACE statement
 * has eighteen positional placeholders, and a shared DELETE statement. insertAll and purgeData run
 * as writes inside an explicit transaction. getSuggestedServices runs as a cancellable read and
 * turns every cursor row into a SelteVioEntity. The column list in the insert, the bind positions
 * and the constructor argument order in the read must all stay aligned with one another, or values
 * land in the wrong fields.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.database.local.entity.SelteVioEntity;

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

public final class SelteVioDao_Impl implements SelteVioDao {
  /**
   * Single database handle shared by the adapter, the purge statement and every method; all
   * transactions and queries go through it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the prepared insert; its bind method fills placeholders 1 to 18 in the same order as the
   * column list in createQuery.
   */
  private final EntityInsertionAdapter<SelteVioEntity> __insertionAdapterOfSelteVioEntity;

  /**
   * Reusable DELETE statement; each use must pair acquire with release so the next call can reuse
   * the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public SelteVioDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that clashes with an existing row on a unique or primary key
    // makes SQLite delete the old row and insert the new one, so inserting the same list twice
    // refreshes rows instead of failing.
    this.__insertionAdapterOfSelteVioEntity = new EntityInsertionAdapter<SelteVioEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `suggested_service` (`id`,`name`,`description`,`type`,`logo`,`banner`,`secondary_banner`,`is_active`,`sequence`,`redirect_url`,`icon`,`version`,`partner_code`,`with_sso`,`label`,`alias`,`is_critical`,`is_passport_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SelteVioEntity entity) {
        // id, is_active, sequence and with_sso are bound with bindLong and have no null branch, so
        // the entity always supplies a number for them.
        statement.bindLong(1, entity.getId());
        // Each nullable text field is bound as SQL NULL when absent and as text otherwise, so a
        // missing name is stored as NULL and not as a placeholder string.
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
        // is_active takes placeholder 8, matching its eighth place in the column list; moving a
        // column in the query means renumbering every later bind.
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
        // is_critical and is_passport_required are nullable numbers, so an absent value is stored
        // as NULL, kept distinct from 0, and read back as null further down.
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
    // Deletes every row of the table, since the statement has no WHERE clause.
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM suggested_service";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<SelteVioEntity> suggestedServices,
      final Continuation<? super Unit> $completion) {
    // The flag true marks this as a write; the body also opens its own transaction so the whole
    // list is committed or rolled back together.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If inserting any element throws, setTransactionSuccessful is skipped and
          // endTransaction rolls back, so a list of three whose third row fails leaves none of the
          // three stored. An empty list inserts nothing and commits an empty transaction.
          __insertionAdapterOfSelteVioEntity.insert(suggestedServices);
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
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally, after
        // endTransaction, so it goes back to the shared slot even when the delete throws.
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

  @Override
  public Object getSuggestedServices(
      final Continuation<? super List<SelteVioEntity>> $completion) {
    // Fetches every row with no filter and no ordering clause, so rows come back in whatever order
    // SQLite returns them.
    final String _sql = "SELECT * FROM suggested_service";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The flag false marks a read, so no transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SelteVioEntity>>() {
      @Override
      public List<SelteVioEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column positions are looked up by name once, before the loop, so a SELECT * column
          // order that differs from the entity does not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndex(_cursor, "logo");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndex(_cursor, "banner");
          final int _cursorIndexOfSecondaryBanner = CursorUtil.getColumnIndex(_cursor, "secondary_banner");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "is_active");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndex(_cursor, "sequence");
          final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndex(_cursor, "redirect_url");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndex(_cursor, "icon");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
          final int _cursorIndexOfPartnerCode = CursorUtil.getColumnIndex(_cursor, "partner_code");
          final int _cursorIndexOfWithSSO = CursorUtil.getColumnIndex(_cursor, "with_sso");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndex(_cursor, "alias");
          final int _cursorIndexOfCritical = CursorUtil.getColumnIndex(_cursor, "is_critical");
          final int _cursorIndexOfPassportRequired = CursorUtil.getColumnIndex(_cursor, "is_passport_required");
          // Sized to the cursor's row count so the list does not have to grow while rows are
          // added; an empty table yields an empty list and never null.
          final List<SelteVioEntity> _result = new ArrayList<SelteVioEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SelteVioEntity _item;
            final int _tmpId;
            // id, is_active, sequence and with_sso are read as plain int without a null check,
            // mirroring how they are bound on insert.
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
            // Boxed Integer so a stored NULL comes back as null, not as 0.
            final Integer _tmpCritical;
            if (_cursor.isNull(_cursorIndexOfCritical)) {
              _tmpCritical = null;
            } else {
              _tmpCritical = _cursor.getInt(_cursorIndexOfCritical);
            }
            final Integer _tmpPassportRequired;
            if (_cursor.isNull(_cursorIndexOfPassportRequired)) {
              _tmpPassportRequired = null;
            } else {
              _tmpPassportRequired = _cursor.getInt(_cursorIndexOfPassportRequired);
            }
            // Arguments follow the entity constructor's order, which is not the order of the
            // cursor columns.
            _item = new SelteVioEntity(_tmpId,_tmpName,_tmpDescription,_tmpType,_tmpLogo,_tmpBanner,_tmpSecondaryBanner,_tmpIsActive,_tmpSequence,_tmpRedirectUrl,_tmpIcon,_tmpVersion,_tmpPartnerCode,_tmpWithSSO,_tmpLabel,_tmpAlias,_tmpCritical,_tmpPassportRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally runs on both success and
          // exception; the released query object is not reused, so each call acquires a fresh one.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list because every column maps directly to a string or integer and needs no
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
