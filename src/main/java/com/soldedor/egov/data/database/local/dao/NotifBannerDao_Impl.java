/*
 * Reads, bulk-writes and clears rows of the notif_banner SQLite table through Room. The
 * constructor builds two reusable statements on the shared RoomDatabase: an insert adapter that
 * binds twelve entity fields, and a DELETE with no condition. getNotifBanner turns every row into
 * a NotifBannerEntity, insertAll writes a whole list in one transaction, and purgeData empties the
 * table in a separate transaction. Nothing in this class joins a purge and a refill into one
 * transaction, so readers can see an empty table between the two calls.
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
import com.soldedor.egov.data.database.local.entity.NotifBannerEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the notif_banner table. The table has no date column, so banners come in table order.
 */
public final class NotifBannerDao_Impl implements NotifBannerDao {
  /**
   * Single database handle that every query, transaction and prepared statement in this class runs
   * against.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insertAll call, so the INSERT is compiled once rather than per
   * call.
   */
  private final EntityInsertionAdapter<NotifBannerEntity> __insertionAdapterOfNotifBannerEntity;

  /**
   * Cached DELETE for purgeData; each acquire must be matched by a release so the one cached
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public NotifBannerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL through createQuery and fills its placeholders per
    // entity through bind.
    this.__insertionAdapterOfNotifBannerEntity = new EntityInsertionAdapter<NotifBannerEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that breaks a primary-key or unique constraint replace the
        // existing row instead of failing the batch. The column order here fixes the placeholder
        // positions used in bind.
        return "INSERT OR REPLACE INTO `notif_banner` (`id`,`title`,`description`,`banner`,`redirect_icon_url`,`redirect_url`,`status`,`with_sso`,`version`,`partner_code`,`name`,`is_for_verification`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list in createQuery, so adding or
      // reordering a column means shifting every index below. Each boxed or nullable field is
      // bound as SQL NULL when absent, because the typed bind methods cannot take null.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotifBannerEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          // The boxed Long id is unboxed only after the null check, which avoids a
          // NullPointerException.
          statement.bindLong(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getBanner() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBanner());
        }
        if (entity.getRedirectIconUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRedirectIconUrl());
        }
        if (entity.getRedirectUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRedirectUrl());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        if (entity.getWithSso() == null) {
          statement.bindNull(8);
        } else {
          // The Integer with_sso is widened to long for bindLong, and getNotifBanner reads it back
          // with getInt.
          statement.bindLong(8, entity.getWithSso());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getVersion());
        }
        if (entity.getPartnerCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPartnerCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getName());
        }
        if (entity.isForVerification() == null) {
          statement.bindNull(12);
        } else {
          // is_for_verification is also an Integer widened to long, so the value stored for the
          // flag is whatever number the entity holds.
          statement.bindLong(12, entity.isForVerification());
        }
      }
    };
    // No WHERE clause, so purgeData removes every banner row.
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM notif_banner";
        return _query;
      }
    };
  }

  @Override
  public List<NotifBannerEntity> getNotifBanner() {
    final String _sql = "SELECT * FROM notif_banner";
    // Zero bind arguments; the pooled query object is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The null cancellation signal means the query cannot be cancelled while it runs.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are looked up by name once, before the loop, so reading does not depend on the
      // column order of SELECT *. A missing column throws IllegalArgumentException here, before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
      final int _cursorIndexOfRedirectIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_icon_url");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfWithSso = CursorUtil.getColumnIndexOrThrow(_cursor, "with_sso");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfPartnerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsForVerification = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_verification");
      // getCount sizes the list up front; an empty table yields an empty list, never null.
      final List<NotifBannerEntity> _result = new ArrayList<NotifBannerEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while (_cursor.moveToNext()) {
        final NotifBannerEntity _item;
        final Long _tmpId;
        // Every column is tested with isNull first, because primitive getters such as getLong
        // cannot represent NULL and would blur it with a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpBanner;
        if (_cursor.isNull(_cursorIndexOfBanner)) {
          _tmpBanner = null;
        } else {
          _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
        }
        final String _tmpRedirectIconUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectIconUrl)) {
          _tmpRedirectIconUrl = null;
        } else {
          _tmpRedirectIconUrl = _cursor.getString(_cursorIndexOfRedirectIconUrl);
        }
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Integer _tmpWithSso;
        if (_cursor.isNull(_cursorIndexOfWithSso)) {
          _tmpWithSso = null;
        } else {
          // with_sso is read with getInt to match the Integer field bound in insertAll.
          _tmpWithSso = _cursor.getInt(_cursorIndexOfWithSso);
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpIsForVerification;
        if (_cursor.isNull(_cursorIndexOfIsForVerification)) {
          _tmpIsForVerification = null;
        } else {
          _tmpIsForVerification = _cursor.getInt(_cursorIndexOfIsForVerification);
        }
        // The arguments are positional and must follow the NotifBannerEntity constructor's
        // parameter order exactly, or values land in the wrong fields.
        _item = new NotifBannerEntity(_tmpId, _tmpTitle, _tmpDescription, _tmpBanner, _tmpRedirectIconUrl, _tmpRedirectUrl, _tmpStatus, _tmpWithSso, _tmpVersion, _tmpPartnerCode, _tmpName, _tmpIsForVerification);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed in finally, even when a column lookup or a read throws partway
      // through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<NotifBannerEntity> notifEntities) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the whole
    // list back, so a batch is stored completely or not at all.
    __db.beginTransaction();
    try {
      // Each entity is bound and executed in turn with the shared statement; an empty list commits
      // a transaction that changes nothing.
      __insertionAdapterOfNotifBannerEntity.insert(notifEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts so the release in finally always has a statement to
    // return.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned for reuse even when the delete
      // throws.
      __preparedStmtOfPurgeData.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
