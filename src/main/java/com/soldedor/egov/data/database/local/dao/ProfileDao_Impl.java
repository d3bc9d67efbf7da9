/*
 * Stores and reads a single user profile in the Room table `profile`, implementing ProfileDao over
 * a RoomDatabase. Writes go through three prepared pieces built in the constructor: an upsert
 * adapter that binds all 48 columns of a Profile, a shared statement that sets account_level on
 * every row, and a shared statement that deletes every row. Each write runs inside its own
 * transaction and commits only if the statement finishes without throwing. The read selects one
 * row and rebuilds a Profile field by field, or returns null when the table is empty. Every public
 * DAO method first asserts that it is not being called inside a suspending transaction, because
 * these calls block.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.Profile;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

/**
 * Holds no state beyond the database handle and the three prepared helpers, so a single instance
 * can serve repeated calls; the helpers are tied to the database passed to the constructor.
 */
public final class ProfileDao_Impl implements ProfileDao {
  /**
   * Database that owns every transaction, query and compiled statement used below; the adapter and
   * both shared statements are also built against it.
   */
  private final RoomDatabase __db;

  /**
   * Upsert helper whose SQL and binding live in the anonymous subclass below; insert() calls it
   * inside a transaction.
   */
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  /**
   * SharedSQLiteStatement keeps one compiled statement for reuse: acquire() hands it out, and
   * release() makes it available again. A call that finds it still in use gets a freshly compiled
   * one instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAccountLevel;

  /**
   * Same reuse scheme as the account-level statement, for the delete-all query.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  /**
   * Only wires the helpers to the database; no SQL runs here, and the statements are compiled when
   * first acquired.
   */
  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns a key conflict into a replacement of the stored row, so
        // inserting again after a change overwrites it. nullif(?, 0) sends NULL instead of an id
        // of 0, while an id such as 42 is stored as 42. The 48 column names are matched to
        // placeholders by position, so adding or reordering a column means updating this list, the
        // indexes in bind(), and the read path together.
        return "INSERT OR REPLACE INTO `profile` (`id`,`email_address`,`mobile_number`,`account_level`,`first_name`,`last_name`,`middle_name`,`birth_date`,`photo_url`,`nationality`,`gender`,`profile_status`,`suffix`,`pcn`,`qr_value`,`country`,`address`,`passport_number`,`province_code`,`municipality_code`,`barangay_code`,`street`,`address_line_2`,`postal_code`,`can_receive_in_app_notification`,`barangay`,`municipality`,`province`,`region`,`mineria_code`,`mineria_reference`,`can_resend_email`,`email_sent_at`,`my_lgu`,`my_lgu_name`,`banner_photo_url`,`mineria_id_status_`,`mineria_id_title`,`mineria_id_description`,`signature`,`email_verified`,`mobile_verified`,`country_code`,`foreign_address`,`mobile_prefix`,`is_provision`,`has_mineria_id`,`has_hid_enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders of createQuery() with 1-based indexes that follow the column list:
      // index 1 is id, 2 is email_address, and so on up to 48 for has_hid_enabled.
      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // The id is a primitive long and is bound without a null check. A value of 0 becomes NULL
        // through the nullif in the SQL.
        stmt.bindLong(1, value.getId());
        // Each nullable String is bound through the same test: a null field becomes SQL NULL, and
        // any other value, including an empty string, is stored as text.
        if (value.getEmailAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmailAddress());
        }
        if (value.getMobileNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMobileNumber());
        }
        if (value.getAccountLevel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountLevel());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMiddleName());
        }
        if (value.getBirthDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBirthDate());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhotoUrl());
        }
        if (value.getNationality() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNationality());
        }
        if (value.getGender() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGender());
        }
        if (value.getProfileStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProfileStatus());
        }
        if (value.getSuffix() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSuffix());
        }
        if (value.getPCN() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPCN());
        }
        if (value.getQrValue() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getQrValue());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCountry());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAddress());
        }
        if (value.getPassportNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPassportNumber());
        }
        if (value.getProvinceCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProvinceCode());
        }
        if (value.getMunicipalityCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMunicipalityCode());
        }
        if (value.getBarangayCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBarangayCode());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStreet());
        }
        if (value.getAddressLine2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAddressLine2());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPostalCode());
        }
        // A primitive int flag, so it is never null and is bound as a long exactly as held. A
        // value of 2 is stored as 2, not normalised to 1.
        stmt.bindLong(25, value.getCanReceiveInAppNotification());
        if (value.getBarangay() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBarangay());
        }
        if (value.getMunicipality() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMunicipality());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getProvince());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRegion());
        }
        if (value.getMineriaCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getMineriaCode());
        }
        if (value.getMineriaReference() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMineriaReference());
        }
        // A nullable Boolean keeps three states on disk: true binds 1, false binds 0, and null
        // binds NULL. getProfile maps them back the same way, so a null survives a round trip.
        final Integer _tmp_1;
        if (value.getCanResendEmail() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getCanResendEmail()?1:0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_1);
        }
        if (value.getEmailSentAt() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getEmailSentAt());
        }
        if (value.getMyLGUCode() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMyLGUCode());
        }
        if (value.getMyLGUName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getMyLGUName());
        }
        if (value.getBannerPhotoURL() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getBannerPhotoURL());
        }
        if (value.getMineriaIdStatus() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getMineriaIdStatus());
        }
        if (value.getMineriaIdTitle() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getMineriaIdTitle());
        }
        if (value.getMineriaIdDescription() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getMineriaIdDescription());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getSignature());
        }
        // Both verification flags are primitive ints bound unchanged, with no Boolean conversion;
        // getProfile reads them back with getInt.
        stmt.bindLong(41, value.getEmailVerified());
        stmt.bindLong(42, value.getMobileVerified());
        if (value.getCountryCode() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCountryCode());
        }
        if (value.getForeignAddress() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getForeignAddress());
        }
        if (value.getMobilePrefix() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getMobilePrefix());
        }
        // Same three-state Boolean mapping as can_resend_email, written to the is_provision column
        // at index 46.
        final Integer _tmp_4;
        if (value.getHasProvision() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getHasProvision()?1:0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_4);
        }
        // Three-state mapping for has_mineria_id at index 47: true gives 1, false gives 0, null
        // gives NULL.
        final Integer _tmp_5;
        if (value.getHasMineriaId() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getHasMineriaId()?1:0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, _tmp_5);
        }
        // Three-state mapping for the last placeholder, has_hid_enabled at index 48.
        final Integer _tmp_6;
        if (value.getHasHidEnabled() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getHasHidEnabled()?1:0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp_6);
        }
      }
    };
    // Statement behind updateAccountLevel, with its single placeholder bound on each call.
    this.__preparedStmtOfUpdateAccountLevel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in profile gets the new account level, not only the row
        // that getProfile returns.
        final String _query = "UPDATE profile SET account_level = ?";
        return _query;
      }
    };
    // Statement behind purgeData; it has no parameters, so nothing is bound before it runs.
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but keeps the table, so a later insert works without recreating the
        // schema.
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  /**
   * Upserts one profile. An exception from the adapter skips setTransactionSuccessful, so
   * endTransaction rolls the write back and the exception propagates to the caller.
   */
  @Override
  public void insert(final Profile profile) {
    // Room check that rejects this blocking call when it is made from within a suspending
    // transaction; each DAO method in this class starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfile.insert(profile);
      // Marks the transaction for commit. It must come after the insert and before endTransaction,
      // or the insert is discarded.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, with a commit or a rollback, even
      // when the insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Sets account_level on all rows. accountLevel is bound as an integer, while insert() binds the
   * same column from a String.
   */
  @Override
  public void updateAccountLevel(final int accountLevel) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the finally block below must hand it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccountLevel.acquire();
    // The query has one placeholder, so index 1 is the only one bound.
    int _argIndex = 1;
    // Binding happens before the transaction opens; the value stays on the statement until it is
    // released.
    _stmt.bindLong(_argIndex, accountLevel);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, which is ignored here; on an empty
      // table it changes nothing and does not throw.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the next call can reuse the same compiled statement;
      // without this, later calls would each compile a new one.
      __preparedStmtOfUpdateAccountLevel.release(_stmt);
    }
  }

  /**
   * Deletes all stored profiles inside a transaction, following the same acquire, run, commit and
   * release order as updateAccountLevel.
   */
  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of profile. After a commit, getProfile returns null until something is
      // inserted again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back after the transaction closes, whether the delete succeeded or
      // threw.
      __preparedStmtOfPurgeData.release(_stmt);
    }
  }

  /**
   * Reads at most one profile without opening a transaction and returns null when the table has no
   * rows.
   */
  @Override
  public Profile getProfile() {
    // LIMIT 1 without ORDER BY: if the table ever holds several rows, which one comes back is not
    // defined by the query.
    final String _sql = "SELECT * FROM profile LIMIT 1";
    // The 0 is the number of bind arguments, since the SQL has no placeholders. The query object
    // comes from a pool and is returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing null means the query cannot be cancelled through a cancellation signal.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. Because
      // the lookups run before moveToFirst, a missing column throws even when the table is empty.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "email_address");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
      final int _cursorIndexOfAccountLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "account_level");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfProfileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_status");
      final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      final int _cursorIndexOfPCN = CursorUtil.getColumnIndexOrThrow(_cursor, "pcn");
      final int _cursorIndexOfQrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_value");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPassportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passport_number");
      final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
      final int _cursorIndexOfMunicipalityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "municipality_code");
      final int _cursorIndexOfBarangayCode = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay_code");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfCanReceiveInAppNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "can_receive_in_app_notification");
      final int _cursorIndexOfBarangay = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay");
      final int _cursorIndexOfMunicipality = CursorUtil.getColumnIndexOrThrow(_cursor, "municipality");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfMineriaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mineria_code");
      final int _cursorIndexOfMineriaReference = CursorUtil.getColumnIndexOrThrow(_cursor, "mineria_reference");
      final int _cursorIndexOfCanResendEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "can_resend_email");
      final int _cursorIndexOfEmailSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "email_sent_at");
      final int _cursorIndexOfMyLGUCode = CursorUtil.getColumnIndexOrThrow(_cursor, "my_lgu");
      final int _cursorIndexOfMyLGUName = CursorUtil.getColumnIndexOrThrow(_cursor, "my_lgu_name");
      final int _cursorIndexOfBannerPhotoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_photo_url");
      // The trailing underscore in `mineria_id_status_` is part of the name used by both the
      // INSERT and this lookup. Changing one without the other breaks the mapping.
      final int _cursorIndexOfMineriaIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mineria_id_status_");
      final int _cursorIndexOfMineriaIdTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mineria_id_title");
      final int _cursorIndexOfMineriaIdDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "mineria_id_description");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verified");
      final int _cursorIndexOfMobileVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_verified");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "foreign_address");
      final int _cursorIndexOfMobilePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_prefix");
      final int _cursorIndexOfHasProvision = CursorUtil.getColumnIndexOrThrow(_cursor, "is_provision");
      final int _cursorIndexOfHasMineriaId = CursorUtil.getColumnIndexOrThrow(_cursor, "has_mineria_id");
      final int _cursorIndexOfHasHidEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "has_hid_enabled");
      // Assigned exactly once on either branch below, so the single return can rely on it.
      final Profile _result;
      // moveToFirst is false on an empty result, which sends control to the null branch.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        // The id is read as a plain long with no null check, matching its primitive type in
        // insert().
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEmailAddress;
        // Nullable text columns are read in two steps: isNull decides between null and getString,
        // so a stored NULL comes back as null and never as an empty string.
        if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
          _tmpEmailAddress = null;
        } else {
          _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final String _tmpAccountLevel;
        if (_cursor.isNull(_cursorIndexOfAccountLevel)) {
          _tmpAccountLevel = null;
        } else {
          _tmpAccountLevel = _cursor.getString(_cursorIndexOfAccountLevel);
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
        final String _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        }
        final String _tmpPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null;
        } else {
          _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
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
        final String _tmpProfileStatus;
        if (_cursor.isNull(_cursorIndexOfProfileStatus)) {
          _tmpProfileStatus = null;
        } else {
          _tmpProfileStatus = _cursor.getString(_cursorIndexOfProfileStatus);
        }
        final String _tmpSuffix;
        if (_cursor.isNull(_cursorIndexOfSuffix)) {
          _tmpSuffix = null;
        } else {
          _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
        }
        final String _tmpPCN;
        if (_cursor.isNull(_cursorIndexOfPCN)) {
          _tmpPCN = null;
        } else {
          _tmpPCN = _cursor.getString(_cursorIndexOfPCN);
        }
        final String _tmpQrValue;
        if (_cursor.isNull(_cursorIndexOfQrValue)) {
          _tmpQrValue = null;
        } else {
          _tmpQrValue = _cursor.getString(_cursorIndexOfQrValue);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpPassportNumber;
        if (_cursor.isNull(_cursorIndexOfPassportNumber)) {
          _tmpPassportNumber = null;
        } else {
          _tmpPassportNumber = _cursor.getString(_cursorIndexOfPassportNumber);
        }
        final String _tmpProvinceCode;
        if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
          _tmpProvinceCode = null;
        } else {
          _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
        }
        final String _tmpMunicipalityCode;
        if (_cursor.isNull(_cursorIndexOfMunicipalityCode)) {
          _tmpMunicipalityCode = null;
        } else {
          _tmpMunicipalityCode = _cursor.getString(_cursorIndexOfMunicipalityCode);
        }
        final String _tmpBarangayCode;
        if (_cursor.isNull(_cursorIndexOfBarangayCode)) {
          _tmpBarangayCode = null;
        } else {
          _tmpBarangayCode = _cursor.getString(_cursorIndexOfBarangayCode);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        final String _tmpAddressLine2;
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _tmpAddressLine2 = null;
        } else {
          _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        }
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        final int _tmpCanReceiveInAppNotification;
        // Primitive int column read directly with getInt and no null check, mirroring how insert()
        // binds it.
        _tmpCanReceiveInAppNotification = _cursor.getInt(_cursorIndexOfCanReceiveInAppNotification);
        final String _tmpBarangay;
        if (_cursor.isNull(_cursorIndexOfBarangay)) {
          _tmpBarangay = null;
        } else {
          _tmpBarangay = _cursor.getString(_cursorIndexOfBarangay);
        }
        final String _tmpMunicipality;
        if (_cursor.isNull(_cursorIndexOfMunicipality)) {
          _tmpMunicipality = null;
        } else {
          _tmpMunicipality = _cursor.getString(_cursorIndexOfMunicipality);
        }
        final String _tmpProvince;
        if (_cursor.isNull(_cursorIndexOfProvince)) {
          _tmpProvince = null;
        } else {
          _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        }
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        final String _tmpMineriaCode;
        if (_cursor.isNull(_cursorIndexOfMineriaCode)) {
          _tmpMineriaCode = null;
        } else {
          _tmpMineriaCode = _cursor.getString(_cursorIndexOfMineriaCode);
        }
        final String _tmpMineriaReference;
        if (_cursor.isNull(_cursorIndexOfMineriaReference)) {
          _tmpMineriaReference = null;
        } else {
          _tmpMineriaReference = _cursor.getString(_cursorIndexOfMineriaReference);
        }
        // Reverses the three-state mapping used in insert(): NULL gives null, 0 gives false, and
        // any other integer gives true, so a stored 5 reads as true.
        final Boolean _tmpCanResendEmail;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCanResendEmail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCanResendEmail);
        }
        if (_tmp == null) {
          _tmpCanResendEmail = null;
        } else {
          _tmpCanResendEmail = _tmp != 0;
        }
        final String _tmpEmailSentAt;
        if (_cursor.isNull(_cursorIndexOfEmailSentAt)) {
          _tmpEmailSentAt = null;
        } else {
          _tmpEmailSentAt = _cursor.getString(_cursorIndexOfEmailSentAt);
        }
        final String _tmpMyLGUCode;
        if (_cursor.isNull(_cursorIndexOfMyLGUCode)) {
          _tmpMyLGUCode = null;
        } else {
          _tmpMyLGUCode = _cursor.getString(_cursorIndexOfMyLGUCode);
        }
        final String _tmpMyLGUName;
        if (_cursor.isNull(_cursorIndexOfMyLGUName)) {
          _tmpMyLGUName = null;
        } else {
          _tmpMyLGUName = _cursor.getString(_cursorIndexOfMyLGUName);
        }
        final String _tmpBannerPhotoURL;
        if (_cursor.isNull(_cursorIndexOfBannerPhotoURL)) {
          _tmpBannerPhotoURL = null;
        } else {
          _tmpBannerPhotoURL = _cursor.getString(_cursorIndexOfBannerPhotoURL);
        }
        final String _tmpMineriaIdStatus;
        if (_cursor.isNull(_cursorIndexOfMineriaIdStatus)) {
          _tmpMineriaIdStatus = null;
        } else {
          _tmpMineriaIdStatus = _cursor.getString(_cursorIndexOfMineriaIdStatus);
        }
        final String _tmpMineriaIdTitle;
        if (_cursor.isNull(_cursorIndexOfMineriaIdTitle)) {
          _tmpMineriaIdTitle = null;
        } else {
          _tmpMineriaIdTitle = _cursor.getString(_cursorIndexOfMineriaIdTitle);
        }
        final String _tmpMineriaIdDescription;
        if (_cursor.isNull(_cursorIndexOfMineriaIdDescription)) {
          _tmpMineriaIdDescription = null;
        } else {
          _tmpMineriaIdDescription = _cursor.getString(_cursorIndexOfMineriaIdDescription);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        // The verification flags come back as raw ints, so a stored 2 reads as 2, just as it was
        // written.
        final int _tmpEmailVerified;
        _tmpEmailVerified = _cursor.getInt(_cursorIndexOfEmailVerified);
        final int _tmpMobileVerified;
        _tmpMobileVerified = _cursor.getInt(_cursorIndexOfMobileVerified);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpForeignAddress;
        if (_cursor.isNull(_cursorIndexOfForeignAddress)) {
          _tmpForeignAddress = null;
        } else {
          _tmpForeignAddress = _cursor.getString(_cursorIndexOfForeignAddress);
        }
        final String _tmpMobilePrefix;
        if (_cursor.isNull(_cursorIndexOfMobilePrefix)) {
          _tmpMobilePrefix = null;
        } else {
          _tmpMobilePrefix = _cursor.getString(_cursorIndexOfMobilePrefix);
        }
        // Same NULL, zero, non-zero mapping, applied to the is_provision column.
        final Boolean _tmpHasProvision;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasProvision)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasProvision);
        }
        if (_tmp_1 == null) {
          _tmpHasProvision = null;
        } else {
          _tmpHasProvision = _tmp_1 != 0;
        }
        // Three-state read for has_mineria_id: NULL gives null, 0 gives false, any other value
        // gives true.
        final Boolean _tmpHasMineriaId;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasMineriaId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasMineriaId);
        }
        if (_tmp_2 == null) {
          _tmpHasMineriaId = null;
        } else {
          _tmpHasMineriaId = _tmp_2 != 0;
        }
        // Three-state read for has_hid_enabled, the last column before the Profile is built.
        final Boolean _tmpHasHidEnabled;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHasHidEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasHidEnabled);
        }
        if (_tmp_3 == null) {
          _tmpHasHidEnabled = null;
        } else {
          _tmpHasHidEnabled = _tmp_3 != 0;
        }
        // Arguments are positional and follow the same 48-column order as the INSERT, so the
        // constructor signature, the column list and the bind indexes must change together.
        _result = new Profile(_tmpId,_tmpEmailAddress,_tmpMobileNumber,_tmpAccountLevel,_tmpFirstName,_tmpLastName,_tmpMiddleName,_tmpBirthDate,_tmpPhotoUrl,_tmpNationality,_tmpGender,_tmpProfileStatus,_tmpSuffix,_tmpPCN,_tmpQrValue,_tmpCountry,_tmpAddress,_tmpPassportNumber,_tmpProvinceCode,_tmpMunicipalityCode,_tmpBarangayCode,_tmpStreet,_tmpAddressLine2,_tmpPostalCode,_tmpCanReceiveInAppNotification,_tmpBarangay,_tmpMunicipality,_tmpProvince,_tmpRegion,_tmpMineriaCode,_tmpMineriaReference,_tmpCanResendEmail,_tmpEmailSentAt,_tmpMyLGUCode,_tmpMyLGUName,_tmpBannerPhotoURL,_tmpMineriaIdStatus,_tmpMineriaIdTitle,_tmpMineriaIdDescription,_tmpSignature,_tmpEmailVerified,_tmpMobileVerified,_tmpCountryCode,_tmpForeignAddress,_tmpMobilePrefix,_tmpHasProvision,_tmpHasMineriaId,_tmpHasHidEnabled);
      } else {
        // An empty table yields null rather than an exception, so callers must handle a missing
        // profile.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query in finally, so both happen even if a column
      // lookup throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a String, long, int or Boolean, so
   * no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
