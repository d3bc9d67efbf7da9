/*
 * Keeps passport records in the SQLite table passport and reads back only one of them, picked by
 * id. The constructor prepares an insert-or-replace statement that maps the twenty PassportEntity
 * fields to columns by position, and a delete of every row. insert and purgeData each write inside
 * a single transaction. getPassport runs a one-row query and turns the result into an entity, or
 * returns null. Every method blocks the calling thread and first calls Room's guard against
 * blocking calls made while a suspending transaction is active.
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
import com.soldedor.egov.data.database.local.entity.PassportEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the passport table. getPassport gives the row with the highest id, or null.
 */
public final class PassportDao_Impl implements PassportDao {
  /**
   * Database handle that all methods share for the connection, the queries and the transactions.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by each insert call; it binds one PassportEntity for each execution.
   */
  private final EntityInsertionAdapter<PassportEntity> __insertionAdapterOfPassportEntity;

  /**
   * Cached DELETE statement that purgeData acquires and releases within one call.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public PassportDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPassportEntity = new EntityInsertionAdapter<PassportEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE means that a record whose key clashes with a stored row replaces that
        // row rather than failing. The twenty placeholders follow the column list, and bind must
        // fill them in this order.
        return "INSERT OR REPLACE INTO `passport` (`id`,`merchant_profile_id`,`id_number`,`first_name`,`last_name`,`middle_name`,`suffix`,`filename`,`alias`,`type`,`file_url`,`nationality`,`gender`,`expiry_date`,`date_of_birth`,`issued_date`,`place_issued`,`description`,`status`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each field at the position of its column. Every field here, the id included, may be
      // null and is then bound as SQL NULL, because a null cannot go through bindString or be
      // unboxed for bindLong.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PassportEntity entity) {
        // A null id is written as NULL. If id is the table's INTEGER PRIMARY KEY, SQLite then
        // picks a new id, normally one above the current largest.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // Long fields are bound as integers and all the other fields as text; for example, a
        // merchant profile id of 42 is stored as the integer 42.
        if (entity.getMerchantProfileId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getMerchantProfileId());
        }
        if (entity.getIdNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdNumber());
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
        if (entity.getMiddleName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMiddleName());
        }
        if (entity.getSuffix() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSuffix());
        }
        if (entity.getFilename() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFilename());
        }
        if (entity.getAlias() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAlias());
        }
        if (entity.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getType());
        }
        if (entity.getFileUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFileUrl());
        }
        if (entity.getNationality() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getNationality());
        }
        if (entity.getGender() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getGender());
        }
        // Dates are stored as the strings the entity holds. Nothing here parses or checks their
        // format, so the column keeps whatever text it is given.
        if (entity.getExpiryDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getExpiryDate());
        }
        if (entity.getDateOfBirth() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDateOfBirth());
        }
        if (entity.getIssuedDate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getIssuedDate());
        }
        if (entity.getPlaceIssued() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPlaceIssued());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDescription());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getStatus());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCreatedAt());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every passport row; only purgeData uses it.
        final String _query = "DELETE FROM passport";
        return _query;
      }
    };
  }

  /**
   * Returns the single row the query yields, or null when the table is empty. With DESC ordering,
   * SQLite puts NULL ids last, so a row with a NULL id is returned only when no row has an id.
   */
  @Override
  public PassportEntity getPassport() {
    final String _sql = "SELECT * FROM passport ORDER BY id DESC LIMIT 1";
    // Pooled query object with no bind arguments; it returns to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are resolved by name up front. A missing column throws instead of
      // shifting values into the wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMerchantProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_profile_id");
      final int _cursorIndexOfIdNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "id_number");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
      final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
      final int _cursorIndexOfIssuedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_date");
      final int _cursorIndexOfPlaceIssued = CursorUtil.getColumnIndexOrThrow(_cursor, "place_issued");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final PassportEntity _result;
      // moveToFirst is false for an empty result, which leads to the null return below. Because of
      // LIMIT 1, at most one row is ever mapped.
      if (_cursor.moveToFirst()) {
        // Every column is read behind an isNull check because getLong and getString cannot report
        // a NULL; this keeps an absent id as null rather than a number.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpMerchantProfileId;
        if (_cursor.isNull(_cursorIndexOfMerchantProfileId)) {
          _tmpMerchantProfileId = null;
        } else {
          _tmpMerchantProfileId = _cursor.getLong(_cursorIndexOfMerchantProfileId);
        }
        final String _tmpIdNumber;
        if (_cursor.isNull(_cursorIndexOfIdNumber)) {
          _tmpIdNumber = null;
        } else {
          _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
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
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final String _tmpSuffix;
        if (_cursor.isNull(_cursorIndexOfSuffix)) {
          _tmpSuffix = null;
        } else {
          _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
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
        final String _tmpNationality;
        if (_cursor.isNull(_cursorIndexOfNationality)) {
          _tmpNationality = null;
        } else {
          _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpDateOfBirth;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmpDateOfBirth = null;
        } else {
          _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        }
        final String _tmpIssuedDate;
        if (_cursor.isNull(_cursorIndexOfIssuedDate)) {
          _tmpIssuedDate = null;
        } else {
          _tmpIssuedDate = _cursor.getString(_cursorIndexOfIssuedDate);
        }
        final String _tmpPlaceIssued;
        if (_cursor.isNull(_cursorIndexOfPlaceIssued)) {
          _tmpPlaceIssued = null;
        } else {
          _tmpPlaceIssued = _cursor.getString(_cursorIndexOfPlaceIssued);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // The constructor takes the values in the same order as the insert's columns, so an entity
        // written by insert reads back field for field.
        _result = new PassportEntity(_tmpId, _tmpMerchantProfileId, _tmpIdNumber, _tmpFirstName, _tmpLastName, _tmpMiddleName, _tmpSuffix, _tmpFilename, _tmpAlias, _tmpType, _tmpFileUrl, _tmpNationality, _tmpGender, _tmpExpiryDate, _tmpDateOfBirth, _tmpIssuedDate, _tmpPlaceIssued, _tmpDescription, _tmpStatus, _tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one entity inside its own transaction. If the insert throws, the transaction is never
   * marked successful and endTransaction rolls it back. Earlier rows are kept unless their key
   * clashes, so the table can hold several passports, and getPassport decides which one is read.
   */
  @Override
  public void insert(final PassportEntity passportEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPassportEntity.insert(passportEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every passport row inside a transaction. The shared statement is acquired before the
   * transaction and released in the finally block after it ends, so it is returned even if the
   * delete throws.
   */
  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Empty because the columns map directly to String and Long, so no type converters are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
