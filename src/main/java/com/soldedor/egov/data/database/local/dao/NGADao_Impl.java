/*
 * Mirrors a local nga table with 21 columns and offers three blocking operations: insertAll writes
 * a list atomically, purgeData deletes every row, and getNgas reads all rows back into NGAEntity
 * objects. Every field, including the id, is nullable, so both the binder and the reader check
 * each column for null. Flag-like columns (is_active, is_banner_active, with_sso,
 * has_sub_agencies, is_critical, is_passport_required) are carried as Integer, written with
 * bindLong and read with getInt. The insert adapter and the delete statement are built once in the
 * constructor and shared by all calls.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.NGAEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

/**
 * All methods run on the caller's thread and each first asserts that it is not inside a suspending
 * transaction.
 */
public final class NGADao_Impl implements NGADao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NGAEntity> __insertionAdapterOfNGAEntity;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public NGADao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds 21 parameters in the exact order of the column list in createQuery. Adding a column
    // means updating the query, this binder, the reader and the NGAEntity constructor call
    // together.
    this.__insertionAdapterOfNGAEntity = new EntityInsertionAdapter<NGAEntity>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NGAEntity entity) {
        // The id is a String bound as given, with no nullif. Unlike the numeric keys elsewhere, a
        // value such as "0" is stored literally, and a null id binds NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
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
        if (entity.getMunicipalityCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMunicipalityCode());
        }
        if (entity.getMunicipalityName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMunicipalityName());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLogo());
        }
        // isActive is an Integer that is unboxed to long for bindLong. For example, 1 is stored as
        // 1 and null is stored as NULL, and the null check prevents a NullPointerException during
        // unboxing.
        if (entity.isActive() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.isActive());
        }
        if (entity.getBannerPhotoUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBannerPhotoUrl());
        }
        // Same pattern as is_active: the nullable Integer is stored as a number or as NULL.
        if (entity.isBannerActive() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.isBannerActive());
        }
        if (entity.getRedirectUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRedirectUrl());
        }
        if (entity.getHexCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getHexCode());
        }
        // with_sso and has_sub_agencies below follow the same nullable-Integer rule.
        if (entity.getWithSSO() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getWithSSO());
        }
        if (entity.getHasSubAgencies() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getHasSubAgencies());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCreatedAt());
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
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUpdatedAt());
        }
        if (entity.getAlias() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAlias());
        }
        // is_critical and is_passport_required complete the Integer flags. Any integer value, not
        // only 0 or 1, is stored as given.
        if (entity.isCritical() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.isCritical());
        }
        if (entity.isPassportRequired() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.isPassportRequired());
        }
      }

      @Override
      public String createQuery() {
        // The 21 placeholders must match the 21 bind calls. OR REPLACE removes any existing row
        // that collides on a unique key before inserting, so re-inserting an id overwrites that
        // record.
        return "INSERT OR REPLACE INTO `nga` (`id`,`name`,`description`,`type`,`municipality_code`,`municipality_name`,`logo`,`is_active`,`banner_photo_url`,`is_banner_active`,`redirect_url`,`hex_code`,`with_sso`,`has_sub_agencies`,`created_at`,`version`,`partner_code`,`updated_at`,`alias`,`is_critical`,`is_passport_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Compiled lazily on the first acquire and then reused.
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM nga";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<NGAEntity> ngas) {
    // Rejects calls made inside a suspending coroutine transaction, because this blocking call
    // could not join it.
    __db.assertNotSuspendingTransaction();
    // If any element fails, setTransactionSuccessful is skipped and endTransaction rolls back the
    // rows already written in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNGAEntity.insert(ngas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is not used, so purging an empty table succeeds silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPurgeData.release(_stmt);
    }
  }

  @Override
  public List<NGAEntity> getNgas() {
    // With no ORDER BY, the row order is whatever SQLite returns, so callers that need ordering
    // must sort the result themselves.
    final String _sql = "SELECT * FROM nga";
    // The pooled query holds no bind arguments and is returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Each index is looked up by name once, before the loop. A missing column throws before any
      // entity is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMunicipalityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "municipality_code");
      final int _cursorIndexOfMunicipalityName = CursorUtil.getColumnIndexOrThrow(_cursor, "municipality_name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfBannerPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_photo_url");
      final int _cursorIndexOfIsBannerActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_banner_active");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
      final int _cursorIndexOfHexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hex_code");
      final int _cursorIndexOfWithSSO = CursorUtil.getColumnIndexOrThrow(_cursor, "with_sso");
      final int _cursorIndexOfHasSubAgencies = CursorUtil.getColumnIndexOrThrow(_cursor, "has_sub_agencies");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfPartnerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_code");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfIsCritical = CursorUtil.getColumnIndexOrThrow(_cursor, "is_critical");
      final int _cursorIndexOfIsPassportRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_passport_required");
      // The capacity equals the row count. Zero rows give an empty, non-null list.
      final List<NGAEntity> _result = new ArrayList<NGAEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NGAEntity _item;
        final String _tmpId;
        // Because the id is nullable here too, a row stored with a NULL key comes back with a null
        // id rather than a default value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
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
        final String _tmpMunicipalityCode;
        if (_cursor.isNull(_cursorIndexOfMunicipalityCode)) {
          _tmpMunicipalityCode = null;
        } else {
          _tmpMunicipalityCode = _cursor.getString(_cursorIndexOfMunicipalityCode);
        }
        final String _tmpMunicipalityName;
        if (_cursor.isNull(_cursorIndexOfMunicipalityName)) {
          _tmpMunicipalityName = null;
        } else {
          _tmpMunicipalityName = _cursor.getString(_cursorIndexOfMunicipalityName);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        // The isNull check keeps NULL distinct from 0, since getInt cannot report NULL. A stored 0
        // reads back as 0 and a NULL reads back as null.
        final Integer _tmpIsActive;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final String _tmpBannerPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfBannerPhotoUrl)) {
          _tmpBannerPhotoUrl = null;
        } else {
          _tmpBannerPhotoUrl = _cursor.getString(_cursorIndexOfBannerPhotoUrl);
        }
        final Integer _tmpIsBannerActive;
        if (_cursor.isNull(_cursorIndexOfIsBannerActive)) {
          _tmpIsBannerActive = null;
        } else {
          _tmpIsBannerActive = _cursor.getInt(_cursorIndexOfIsBannerActive);
        }
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final String _tmpHexCode;
        if (_cursor.isNull(_cursorIndexOfHexCode)) {
          _tmpHexCode = null;
        } else {
          _tmpHexCode = _cursor.getString(_cursorIndexOfHexCode);
        }
        final Integer _tmpWithSSO;
        if (_cursor.isNull(_cursorIndexOfWithSSO)) {
          _tmpWithSSO = null;
        } else {
          _tmpWithSSO = _cursor.getInt(_cursorIndexOfWithSSO);
        }
        final Integer _tmpHasSubAgencies;
        if (_cursor.isNull(_cursorIndexOfHasSubAgencies)) {
          _tmpHasSubAgencies = null;
        } else {
          _tmpHasSubAgencies = _cursor.getInt(_cursorIndexOfHasSubAgencies);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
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
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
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
        // The 21 arguments are positional. Several neighbours are Strings, so a swapped pair would
        // compile but put values into the wrong properties.
        _item = new NGAEntity(_tmpId,_tmpName,_tmpDescription,_tmpType,_tmpMunicipalityCode,_tmpMunicipalityName,_tmpLogo,_tmpIsActive,_tmpBannerPhotoUrl,_tmpIsBannerActive,_tmpRedirectUrl,_tmpHexCode,_tmpWithSSO,_tmpHasSubAgencies,_tmpCreatedAt,_tmpVersion,_tmpPartnerCode,_tmpUpdatedAt,_tmpAlias,_tmpIsCritical,_tmpIsPassportRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if building an entity throws. _statement.release() runs after it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are required because every column maps to a String or an Integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
