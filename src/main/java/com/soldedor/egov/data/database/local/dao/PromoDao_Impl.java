/*
 * Stores and reads promotion records in the Room table `promos` for suspend callers. Each method
 * hands its work to CoroutinesRoom.execute, which runs a Callable against the shared RoomDatabase
 * and resumes the given Continuation with the result. The two writes ask CoroutinesRoom for a
 * transaction and also open one explicitly; the two reads do not. The insertion adapter and the
 * purge statement are built once in the constructor and reused by every call, while each read
 * takes a pooled RoomSQLiteQuery and releases it after its cursor is closed. Rows go in by
 * positional binding and come back by column name into PromoEntity's 22-argument constructor.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.PromoEntity;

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

/**
 * Implements PromoDao in the Kotlin suspend-function calling form: each public DAO method takes a
 * Continuation and returns Object, which is either the finished result or Kotlin's suspension
 * marker.
 */
public final class PromoDao_Impl implements PromoDao {
  /**
   * Database that every statement runs against; it owns the transactions, so each write pairs
   * beginTransaction with an endTransaction in a finally block.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and binds each PromoEntity in turn; only insertAll uses it.
   */
  private final EntityInsertionAdapter<PromoEntity> __insertionAdapterOfPromoEntity;

  /**
   * Reusable DELETE statement; each caller acquires it and must release it afterwards so the
   * compiled statement can be handed to the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public PromoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromoEntity = new EntityInsertionAdapter<PromoEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing key or unique value
        // overwrite that row instead of failing the batch. nullif(?, 0) turns an id of 0 into
        // NULL, so an entity with id 0 is inserted with a NULL id and the table's key definition
        // decides the value, while an entity with id 42 is written as 42 and replaces any row
        // already holding 42. The 22 placeholders follow the column list, and bind must fill them
        // in that same order.
        return "INSERT OR REPLACE INTO `promos` (`id`,`sequence`,`image_url`,`title`,`month_start`,`day_start`,`month_end`,`day_end`,`is_active`,`label`,`active_label`,`redirect_url`,`code`,`redirect_icon_url`,`with_sso`,`version`,`partner_code`,`description`,`alias`,`promo_code`,`is_critical`,`is_passport_required`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PromoEntity entity) {
        // id has no null check here; the value 0 is mapped to NULL by nullif in the SQL, not in
        // Java.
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
        // is_active is stored as an integer: true binds 1, false binds 0 and null binds NULL, and
        // the read methods reverse this with a != 0 test.
        final Integer _tmp;
        if (entity.isActive() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isActive() ? 1 : 0;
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
        // withSSO, isCritical and isPassportRequired are already Integers, so they bind their
        // numeric value directly with no boolean conversion.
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
        if (entity.isCritical() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.isCritical());
        }
        if (entity.isPassportRequired() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.isPassportRequired());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of promos, with no filter.
        final String _query = "DELETE FROM promos";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<PromoEntity> promos, final Continuation<? super Unit> continuation) {
    // The true argument makes CoroutinesRoom run the Callable on Room's transaction dispatcher,
    // unless the caller is already inside a Room transaction, whose dispatcher is then reused.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPromoEntity.insert(promos);
          // Marks the commit point; if insert throws before this line, endTransaction in the
          // finally block rolls all rows back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object purgeData(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired inside the Callable, on the worker thread, and released
        // only after endTransaction so it is never handed to another caller while this one is
        // still executing it.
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
    }, continuation);
  }

  @Override
  public Object getPromos(final Continuation<? super List<PromoEntity>> continuation) {
    final String _sql = "SELECT * FROM promos";
    // Takes a query object from Room's pool for a statement with zero arguments; it must be
    // released once the cursor is closed, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to CoroutinesRoom.execute, which cancels it when the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction: the read runs on Room's query dispatcher, or on the caller's
    // transaction dispatcher if it is already inside a Room transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PromoEntity>>() {
      @Override
      public List<PromoEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column positions are looked up by name once per query rather than once per row, so the
          // mapping does not depend on the table's physical column order.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndex(_cursor, "sequence");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "image_url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfMonthStart = CursorUtil.getColumnIndex(_cursor, "month_start");
          final int _cursorIndexOfDayStart = CursorUtil.getColumnIndex(_cursor, "day_start");
          final int _cursorIndexOfMonthEnd = CursorUtil.getColumnIndex(_cursor, "month_end");
          final int _cursorIndexOfDayEnd = CursorUtil.getColumnIndex(_cursor, "day_end");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "is_active");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfActiveLabel = CursorUtil.getColumnIndex(_cursor, "active_label");
          final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndex(_cursor, "redirect_url");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfRedirectIconUrl = CursorUtil.getColumnIndex(_cursor, "redirect_icon_url");
          final int _cursorIndexOfWithSSO = CursorUtil.getColumnIndex(_cursor, "with_sso");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
          final int _cursorIndexOfPartnerCode = CursorUtil.getColumnIndex(_cursor, "partner_code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndex(_cursor, "alias");
          final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndex(_cursor, "promo_code");
          final int _cursorIndexOfIsCritical = CursorUtil.getColumnIndex(_cursor, "is_critical");
          final int _cursorIndexOfIsPassportRequired = CursorUtil.getColumnIndex(_cursor, "is_passport_required");
          // The list is presized to the row count the cursor reports, so adding rows does not grow
          // it.
          final List<PromoEntity> _result = new ArrayList<PromoEntity>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one; with
          // no rows the loop body never runs.
          while (_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Integer _tmpSequence;
            // Each nullable column is tested with isNull first, because what getInt or getString
            // return for a NULL value is left to the Cursor implementation, and a 0 could not be
            // told apart from an absent value.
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
            // The stored integer is turned back into a Boolean: NULL stays null, 0 becomes false
            // and any other value, for example 1 or 2, becomes true.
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
            // with_sso, is_critical and is_passport_required come back as raw Integers, mirroring
            // how bind writes them.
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
            final Integer _tmpIsPassportRequired;
            if (_cursor.isNull(_cursorIndexOfIsPassportRequired)) {
              _tmpIsPassportRequired = null;
            } else {
              _tmpIsPassportRequired = _cursor.getInt(_cursorIndexOfIsPassportRequired);
            }
            // Arguments must follow the PromoEntity constructor's positional order, not the
            // cursor's column order; swapping two String fields here would compile and silently
            // mix up values.
            _result.add(new PromoEntity(_tmpId,_tmpSequence,_tmpImageUrl,_tmpTitle,_tmpMonthStart,_tmpDayStart,_tmpMonthEnd,_tmpDayEnd,_tmpIsActive,_tmpLabel,_tmpActiveLabel,_tmpRedirectUrl,_tmpCode,_tmpRedirectIconUrl,_tmpWithSSO,_tmpVersion,_tmpPartnerCode,_tmpDescription,_tmpAlias,_tmpPromoCode,_tmpIsCritical,_tmpIsPassportRequired));
          }
          // The returned list is a fresh ArrayList that this query no longer touches.
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, on the normal path and when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getPromosByCode(final String promoCode,
      final Continuation<? super List<PromoEntity>> continuation) {
    final String _sql = "SELECT * FROM promos WHERE promo_code = ?";
    // One argument slot is reserved for the promo code.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds SQL NULL, and since promo_code = NULL is never true in SQL, that call
    // returns an empty list rather than the rows whose code is NULL.
    if (promoCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, promoCode);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Binding is done above on the caller's thread, so the Callable only runs the already-bound
    // query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PromoEntity>>() {
      @Override
      public List<PromoEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column lookup and row mapping below repeat getPromos field for field; a column added
          // to PromoEntity has to be handled in bind and in both read loops.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndex(_cursor, "sequence");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "image_url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfMonthStart = CursorUtil.getColumnIndex(_cursor, "month_start");
          final int _cursorIndexOfDayStart = CursorUtil.getColumnIndex(_cursor, "day_start");
          final int _cursorIndexOfMonthEnd = CursorUtil.getColumnIndex(_cursor, "month_end");
          final int _cursorIndexOfDayEnd = CursorUtil.getColumnIndex(_cursor, "day_end");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "is_active");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfActiveLabel = CursorUtil.getColumnIndex(_cursor, "active_label");
          final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndex(_cursor, "redirect_url");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfRedirectIconUrl = CursorUtil.getColumnIndex(_cursor, "redirect_icon_url");
          final int _cursorIndexOfWithSSO = CursorUtil.getColumnIndex(_cursor, "with_sso");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
          final int _cursorIndexOfPartnerCode = CursorUtil.getColumnIndex(_cursor, "partner_code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndex(_cursor, "alias");
          final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndex(_cursor, "promo_code");
          final int _cursorIndexOfIsCritical = CursorUtil.getColumnIndex(_cursor, "is_critical");
          final int _cursorIndexOfIsPassportRequired = CursorUtil.getColumnIndex(_cursor, "is_passport_required");
          final List<PromoEntity> _result = new ArrayList<PromoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId;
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
            final Integer _tmpIsPassportRequired;
            if (_cursor.isNull(_cursorIndexOfIsPassportRequired)) {
              _tmpIsPassportRequired = null;
            } else {
              _tmpIsPassportRequired = _cursor.getInt(_cursorIndexOfIsPassportRequired);
            }
            _result.add(new PromoEntity(_tmpId,_tmpSequence,_tmpImageUrl,_tmpTitle,_tmpMonthStart,_tmpDayStart,_tmpMonthEnd,_tmpDayEnd,_tmpIsActive,_tmpLabel,_tmpActiveLabel,_tmpRedirectUrl,_tmpCode,_tmpRedirectIconUrl,_tmpWithSSO,_tmpVersion,_tmpPartnerCode,_tmpDescription,_tmpAlias,_tmpPromoCode,_tmpIsCritical,_tmpIsPassportRequired));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists the type converters this DAO depends on; it is empty because every column maps to a
   * long, Integer or String, or to a Boolean converted inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
