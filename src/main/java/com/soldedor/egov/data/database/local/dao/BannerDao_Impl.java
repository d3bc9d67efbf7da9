/*
 * Stores and reads `BannerEntity` rows in the `banners` table through Kotlin suspend functions.
 * Each method hands a `Callable` to `CoroutinesRoom.execute`, which runs it off the caller and
 * resumes the given continuation with the result. The two writes (`insertAll`, `purgeData`) ask
 * for a transaction and also open their own inside the callable. The read (`getBanners`) does not
 * ask for one and builds its list from a cursor. Like the other DAOs here, it shares one
 * `RoomDatabase`, one insert adapter and one cached delete statement created in the constructor.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.BannerEntity;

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
 * Implements `BannerDao` with suspend-style methods that take a `Continuation` and return its
 * result object.
 */
public final class BannerDao_Impl implements BannerDao {
  private final RoomDatabase __db;

  /**
   * Binds one `BannerEntity` per execution; reused for every element of each `insertAll` call.
   */
  private final EntityInsertionAdapter<BannerEntity> __insertionAdapterOfBannerEntity;

  /**
   * Cached `DELETE` statement that `purgeData` borrows and returns inside its callable.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public BannerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerEntity = new EntityInsertionAdapter<BannerEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There are 21 placeholders, and their order matches the `bind` positions below. nullif
        // maps an id of 0 to NULL, so a banner whose id was left at 0 is not stored under key 0. A
        // nonzero id that already exists replaces that row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `banners` (`id`,`sequence`,`image_url`,`title`,`month_start`,`day_start`,`month_end`,`day_end`,`is_active`,`label`,`active_label`,`redirect_url`,`code`,`redirect_icon_url`,`with_sso`,`version`,`partner_code`,`description`,`alias`,`promo_code`,`is_critical`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BannerEntity entity) {
        // The id is a primitive long, so it is always bound as a number and never as NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getSequence() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getSequence());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getMonthStart() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMonthStart());
        }
        if (entity.getDayStart() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDayStart());
        }
        if (entity.getMonthEnd() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMonthEnd());
        }
        if (entity.getDayEnd() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDayEnd());
        }
        // `isActive` is a `Boolean` and is flattened to 1, 0 or NULL. For example, true binds 1 at
        // position 9.
        final Integer _tmp;
        Boolean _tmpIsActive = entity.isActive();
        if (_tmpIsActive == null) {
          _tmp = null;
        } else {
          _tmp = _tmpIsActive ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        if (entity.getLabel() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLabel());
        }
        if (entity.getActiveLabel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getActiveLabel());
        }
        if (entity.getRedirectUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getRedirectUrl());
        }
        if (entity.getCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCode());
        }
        if (entity.getRedirectIconUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getRedirectIconUrl());
        }
        // `withSSO` is an `Integer`, not a `Boolean`, so its value is stored unchanged. A 5 is
        // written and read back as 5, whereas the same column in the AI service table would read
        // back as true.
        if (entity.getWithSSO() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getWithSSO());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getVersion());
        }
        if (entity.getPartnerCode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPartnerCode());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDescription());
        }
        if (entity.getAlias() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAlias());
        }
        if (entity.getPromoCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPromoCode());
        }
        // `isCritical` is also an `Integer` bound as a long, so it keeps any numeric value rather
        // than just 0 or 1.
        if (entity.isCritical() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.isCritical());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM banners";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list atomically: the `true` flag runs the callable in a transaction context,
   * and the inner begin/end pair still commits only if every row is inserted. An empty list
   * inserts nothing and still completes with `Unit`.
   */
  @Override
  public Object insertAll(final List<BannerEntity> banners,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBannerEntity.insert(banners);
          // Skipped if any insert throws, so `endTransaction` then rolls back every row from this
          // call.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Clears all banners inside a transaction and completes with `Unit`; the affected-row count is
   * ignored.
   */
  @Override
  public Object purgeData(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction closes, even on failure, so the cached delete can be
          // handed out again.
          __preparedStmtOfPurgeData.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The query object is acquired on the calling side, before the callable runs, and is released
   * inside the callable once the cursor is done.
   */
  @Override
  public Object getBanners(final Continuation<? super List<BannerEntity>> $completion) {
    final String _sql = "SELECT * FROM banners";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // `false` means the read runs without a wrapping transaction; the cancellation signal goes
    // only to `CoroutinesRoom.execute`.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BannerEntity>>() {
      @Override
      @NonNull
      public List<BannerEntity> call() throws Exception {
        // Opens the cursor on the worker that runs the callable, not on the caller's thread.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMonthStart = CursorUtil.getColumnIndexOrThrow(_cursor, "month_start");
          final int _cursorIndexOfDayStart = CursorUtil.getColumnIndexOrThrow(_cursor, "day_start");
          final int _cursorIndexOfMonthEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "month_end");
          final int _cursorIndexOfDayEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "day_end");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfActiveLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "active_label");
          final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfRedirectIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_icon_url");
          final int _cursorIndexOfWithSSO = CursorUtil.getColumnIndexOrThrow(_cursor, "with_sso");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPartnerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_code");
          final int _cursorIndexOfIsCritical = CursorUtil.getColumnIndexOrThrow(_cursor, "is_critical");
          // An empty table produces an empty list, never null. With no ORDER BY, the list follows
          // SQLite's scan order rather than the `sequence` column.
          final List<BannerEntity> _result = new ArrayList<BannerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BannerEntity _item;
            final long _tmpId;
            // Read without a null check because the entity's id is a primitive long.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Integer _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpMonthStart;
            if (_cursor.isNull(_cursorIndexOfMonthStart)) {
              _tmpMonthStart = null;
            } else {
              _tmpMonthStart = _cursor.getString(_cursorIndexOfMonthStart);
            }
            final String _tmpDayStart;
            if (_cursor.isNull(_cursorIndexOfDayStart)) {
              _tmpDayStart = null;
            } else {
              _tmpDayStart = _cursor.getString(_cursorIndexOfDayStart);
            }
            final String _tmpMonthEnd;
            if (_cursor.isNull(_cursorIndexOfMonthEnd)) {
              _tmpMonthEnd = null;
            } else {
              _tmpMonthEnd = _cursor.getString(_cursorIndexOfMonthEnd);
            }
            final String _tmpDayEnd;
            if (_cursor.isNull(_cursorIndexOfDayEnd)) {
              _tmpDayEnd = null;
            } else {
              _tmpDayEnd = _cursor.getString(_cursorIndexOfDayEnd);
            }
            // Any nonzero stored value reads as true, 0 as false, and NULL as null.
            final Boolean _tmpIsActive;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            }
            if (_tmp == null) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _tmp != 0;
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpActiveLabel;
            if (_cursor.isNull(_cursorIndexOfActiveLabel)) {
              _tmpActiveLabel = null;
            } else {
              _tmpActiveLabel = _cursor.getString(_cursorIndexOfActiveLabel);
            }
            final String _tmpRedirectUrl;
            if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
              _tmpRedirectUrl = null;
            } else {
              _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpRedirectIconUrl;
            if (_cursor.isNull(_cursorIndexOfRedirectIconUrl)) {
              _tmpRedirectIconUrl = null;
            } else {
              _tmpRedirectIconUrl = _cursor.getString(_cursorIndexOfRedirectIconUrl);
            }
            // Kept as the raw integer, matching how it was bound, so no value is collapsed to a
            // boolean.
            final Integer _tmpWithSSO;
            if (_cursor.isNull(_cursorIndexOfWithSSO)) {
              _tmpWithSSO = null;
            } else {
              _tmpWithSSO = _cursor.getInt(_cursorIndexOfWithSSO);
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final String _tmpPromoCode;
            if (_cursor.isNull(_cursorIndexOfPromoCode)) {
              _tmpPromoCode = null;
            } else {
              _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
            }
            final Integer _tmpIsCritical;
            if (_cursor.isNull(_cursorIndexOfIsCritical)) {
              _tmpIsCritical = null;
            } else {
              _tmpIsCritical = _cursor.getInt(_cursorIndexOfIsCritical);
            }
            // Positional constructor call whose argument order must match `BannerEntity`; the many
            // adjacent `String` fields would swap silently if misordered.
            _item = new BannerEntity(_tmpId,_tmpSequence,_tmpImageUrl,_tmpTitle,_tmpMonthStart,_tmpDayStart,_tmpMonthEnd,_tmpDayEnd,_tmpIsActive,_tmpLabel,_tmpActiveLabel,_tmpRedirectUrl,_tmpCode,_tmpRedirectIconUrl,_tmpWithSSO,_tmpVersion,_tmpPartnerCode,_tmpDescription,_tmpAlias,_tmpPromoCode,_tmpIsCritical);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query object released in the same callable, whether
          // mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed, because every column maps to a primitive, boxed number,
   * `Boolean` or `String` inline.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
