/*
 * Persists and reloads three kinds of record, MineriaIdEntity, DigitalIdEntity and
 * ScanQRHistoryEntity. On the way in, each entity's getters become positional parameters of an
 * INSERT OR REPLACE; on the way out, each result row is turned back into an entity by passing
 * column values to its constructor in a fixed order. The constructor builds three insertion
 * adapters and five reusable update or delete statements, all tied to one RoomDatabase handle, and
 * each write method borrows one, runs it and hands it back. Reads look up column indices by name,
 * read each value with a null check, and return the first row (or null) or a list of all rows.
 * Because binds and constructor calls match by position, not by name, each table's insert column
 * order, bind indices and constructor argument order must stay aligned.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity;
import com.soldedor.egov.data.database.local.entity.MineriaIdEntity;
import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

/**
 * Room DAO over three tables: mineria_id, digital_ids and scan_qr_history. Every write runs in its
 * own transaction, every read runs without one, and all values pass through bound parameters
 * rather than string concatenation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DigitalIdDao_Impl implements DigitalIdDao {
  // Database handle shared by every adapter, statement and method in this class. Writes use it to
  // begin, mark and end transactions, and reads use it to run queries. Both kinds also use it to
  // check that a blocking call is not made from inside a suspending transaction's context.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE for mineria_id. Its insert call acquires the statement, runs bind
  // for the entity, executes it and releases the statement. As long as the statement is not
  // already in use, it is reused across calls rather than prepared again.
  private final EntityInsertionAdapter<MineriaIdEntity> __insertionAdapterOfMineriaIdEntity;

  // Insertion adapter for digital_ids, used by insertDigitalIds with a whole list; each element is
  // bound and executed in turn on the borrowed statement.
  private final EntityInsertionAdapter<DigitalIdEntity> __insertionAdapterOfDigitalIdEntity;

  // Insertion adapter for scan_qr_history, used by insertScanQRHistories in the same
  // list-at-a-time way as the digital_ids adapter.
  private final EntityInsertionAdapter<ScanQRHistoryEntity> __insertionAdapterOfScanQRHistoryEntity;

  // Reusable statement acquired and released by updateMineriaIdPrivatize.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMineriaIdPrivatize;

  // Reusable DELETE for mineria_id, borrowed by purgeMineriaIdData.
  private final SharedSQLiteStatement __preparedStmtOfPurgeMineriaIdData;

  // Reusable two-parameter UPDATE for digital_ids, borrowed by updateDigitalIdPrivatize; its
  // placeholders are filled with is_private first and id second.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDigitalIdPrivatize;

  // Reusable DELETE for digital_ids, borrowed by purgeDigitalIdsData.
  private final SharedSQLiteStatement __preparedStmtOfPurgeDigitalIdsData;

  // Reusable DELETE for scan_qr_history, borrowed by purgeScanQRHistoriesData.
  private final SharedSQLiteStatement __preparedStmtOfPurgeScanQRHistoriesData;

  // Wires every adapter and statement to the given database without compiling any SQL; each
  // createQuery string is only requested when its statement is first acquired. A schema mismatch
  // therefore does not show up here. It shows up on the first call that uses the affected
  // statement, such as the first insert into a table whose columns no longer match this list.
  public DigitalIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMineriaIdEntity = new EntityInsertionAdapter<MineriaIdEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-two columns and twenty-two placeholders, with bind indices 1 to 22 in this order:
        // face_url is 4, profile_merchant_id 19, is_private 20 and verifier_message 22. OR REPLACE
        // means a row that clashes with an existing row on a uniqueness constraint replaces it
        // instead of making the insert fail, so a repeated insert of the same record overwrites
        // rather than throws.
        return "INSERT OR REPLACE INTO `mineria_id` (`id`,`code`,`reference`,`face_url`,`first_name`,`middle_name`,`last_name`,`suffix`,`birth_date`,`full_address`,`country`,`region`,`province`,`municipality`,`barangay`,`address_line_1`,`address_line_2`,`postal_code`,`profile_merchant_id`,`is_private`,`verifier_url`,`verifier_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MineriaIdEntity value) {
        // When id is null, SQL NULL goes into the first column and the table's own definition
        // decides what key the row receives; a non-null id is written as given, which with OR
        // REPLACE overwrites a clashing row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getReference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReference());
        }
        if (value.getFaceUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFaceUrl());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMiddleName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastName());
        }
        if (value.getSuffix() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSuffix());
        }
        if (value.getBirthDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBirthDate());
        }
        if (value.getFullAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFullAddress());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountry());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRegion());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProvince());
        }
        if (value.getMunicipality() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMunicipality());
        }
        if (value.getBarangay() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBarangay());
        }
        if (value.getAddressLine1() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAddressLine1());
        }
        if (value.getAddressLine2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAddressLine2());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPostalCode());
        }
        // profile_merchant_id is written with bindLong but read back in getMineriaId with getInt
        // into an Integer. The entity's constructor type must stay Integer to match that read.
        if (value.getProfileMerchantId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getProfileMerchantId());
        }
        // is_private is bound as a long here but read back in getMineriaId with getInt into an
        // Integer, so only values within int range survive the round trip unchanged; for example 1
        // is stored as 1 and returns as Integer 1.
        if (value.isPrivate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.isPrivate());
        }
        if (value.getVerifierUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getVerifierUrl());
        }
        if (value.getVerifierMessage() == null) {
          stmt.bindNull(22);
        } else {
          // Index 22 is the last placeholder. The number of bind calls must match the twenty-two
          // question marks in createQuery, and any column added to the INSERT needs its own bind
          // call here at the matching index.
          stmt.bindString(22, value.getVerifierMessage());
        }
      }
    };
    // Adapter for digital_ids. Its bind method below covers fifty-eight placeholders, one per
    // value that the reads further down pass to the DigitalIdEntity constructor.
    this.__insertionAdapterOfDigitalIdEntity = new EntityInsertionAdapter<DigitalIdEntity>(__db) {
      @Override
      public String createQuery() {
        // Fifty-eight columns and 58 placeholders. Bind indices 1 to 58 follow this order. The
        // order differs from mineria_id (for example face_url is 20th here but 4th there), so bind
        // blocks cannot be copied between the two adapters.
        return "INSERT OR REPLACE INTO `digital_ids` (`id`,`code`,`reference`,`first_name`,`middle_name`,`last_name`,`suffix`,`birth_date`,`gender`,`country`,`full_address`,`foreign_address`,`region`,`municipality`,`province`,`barangay`,`postal_code`,`address_line_1`,`address_line_2`,`face_url`,`is_private`,`type`,`label`,`sequence`,`signature`,`qr_national_id`,`profession`,`profession_color`,`registration_date`,`expiry_date`,`prc_qr_value`,`nationality`,`owwa_qr_value`,`senior_citizen_qr_value`,`blood_type`,`marital_status`,`place_of_birth`,`weight`,`height`,`classification`,`agency_code`,`eyes_color`,`dl_codes`,`dl_code_descriptions`,`conditions`,`serial_number`,`emergency_contact_name`,`emergency_contact_address`,`emergency_contact_number`,`barcode`,`assistant_secretary`,`organ_donation`,`assistant_secretary_signature`,`tin_control_number`,`branch_code`,`rdo_code`,`rdo_code_description`,`bir_qr_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Uses the same null-check-then-bind scheme as the mineria_id adapter, but over fifty-eight
      // indices. Besides id, only is_private at 21 and sequence at 24 are bound with bindLong;
      // every other field goes through bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, DigitalIdEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getReference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReference());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMiddleName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        if (value.getSuffix() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSuffix());
        }
        if (value.getBirthDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBirthDate());
        }
        if (value.getGender() == null) {
          stmt.bindNull(9);
        } else {
          // gender sits at index 9 and has no counterpart in mineria_id, one more reason the two
          // tables' indices cannot be matched to each other.
          stmt.bindString(9, value.getGender());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountry());
        }
        if (value.getFullAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFullAddress());
        }
        if (value.getForeignAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getForeignAddress());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRegion());
        }
        if (value.getMunicipality() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMunicipality());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProvince());
        }
        if (value.getBarangay() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBarangay());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPostalCode());
        }
        if (value.getAddressLine1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAddressLine1());
        }
        if (value.getAddressLine2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAddressLine2());
        }
        if (value.getFaceUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFaceUrl());
        }
        // is_private is bound as a long and both digital_ids reads take it back with getLong into
        // a Long, so here the whole long range round-trips, unlike the Integer read used for
        // mineria_id.
        if (value.isPrivate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.isPrivate());
        }
        if (value.getType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getType());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLabel());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(24);
        } else {
          // sequence is the other numeric field of this table; it is read back with getLong into a
          // Long in both digital_ids reads.
          stmt.bindLong(24, value.getSequence());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSignature());
        }
        if (value.getQrNationalId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getQrNationalId());
        }
        if (value.getProfession() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getProfession());
        }
        if (value.getProfessionColor() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getProfessionColor());
        }
        if (value.getRegistrationDate() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRegistrationDate());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getExpiryDate());
        }
        if (value.getPrcQrValue() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPrcQrValue());
        }
        if (value.getNationality() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getNationality());
        }
        if (value.getOwwaQrValue() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getOwwaQrValue());
        }
        if (value.getSeniorCitizenQrValue() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSeniorCitizenQrValue());
        }
        if (value.getBloodType() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getBloodType());
        }
        if (value.getMaritalStatus() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMaritalStatus());
        }
        if (value.getPlaceOfBirth() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPlaceOfBirth());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(38);
        } else {
          // weight and height are bound as text like the other descriptive fields, so no numeric
          // conversion happens on the way in or out; whatever string the entity holds is stored
          // and returned.
          stmt.bindString(38, value.getWeight());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getHeight());
        }
        if (value.getClassification() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getClassification());
        }
        if (value.getAgencyCode() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getAgencyCode());
        }
        if (value.getEyesColor() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getEyesColor());
        }
        if (value.getDlCodes() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getDlCodes());
        }
        // The getter is getDlCodesDescriptions while the column is dl_code_descriptions. A search
        // for one spelling will not find the other, yet both refer to index 44.
        if (value.getDlCodesDescriptions() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getDlCodesDescriptions());
        }
        if (value.getConditions() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getConditions());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getSerialNumber());
        }
        if (value.getEmergencyContactName() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getEmergencyContactName());
        }
        if (value.getEmergencyContactAddress() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getEmergencyContactAddress());
        }
        if (value.getEmergencyContactNumber() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getEmergencyContactNumber());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getBarcode());
        }
        if (value.getAssistantSecretary() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getAssistantSecretary());
        }
        if (value.getOrganDonation() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getOrganDonation());
        }
        if (value.getAssistantSecretarySignature() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getAssistantSecretarySignature());
        }
        if (value.getTinControlNumber() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getTinControlNumber());
        }
        if (value.getBranchCode() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getBranchCode());
        }
        if (value.getRdoCode() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getRdoCode());
        }
        if (value.getRdoCodeDescription() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getRdoCodeDescription());
        }
        // Index 58 closes the list and must stay equal to the number of placeholders in
        // createQuery.
        if (value.getBirQrValue() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getBirQrValue());
        }
      }
    };
    // Adapter for scan_qr_history: six columns with bind indices 1 to 6 in this order, matching
    // the six constructor arguments used by getScanQRHistories.
    this.__insertionAdapterOfScanQRHistoryEntity = new EntityInsertionAdapter<ScanQRHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `scan_qr_history` (`id`,`uniqid`,`scope`,`verified_by`,`description`,`created_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanQRHistoryEntity value) {
        // id is bound with bindLong but read back by getScanQRHistories with getInt into an
        // Integer, so stored ids are expected to stay within int range.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // The column is named uniqid while the getter and the reader's variables say UniqueId. The
        // only link between them is this bind index and the matching column lookup in
        // getScanQRHistories.
        if (value.getUniqueId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueId());
        }
        if (value.getScope() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScope());
        }
        if (value.getVerifiedBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVerifiedBy());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // created_at is stored as text exactly as the getter returns it. Nothing here parses or
        // formats it, so comparing or sorting rows by it follows the stored string's format.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedAt());
        }
      }
    };
    this.__preparedStmtOfUpdateMineriaIdPrivatize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mineria_id SET is_private = ?";
        return _query;
      }
    };
    this.__preparedStmtOfPurgeMineriaIdData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of mineria_id is removed.
        final String _query = "DELETE FROM mineria_id";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDigitalIdPrivatize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder sets is_private and the second selects rows by id.
        // updateDigitalIdPrivatize binds privatize to 1 and id to 2, so the order here and there
        // must change together.
        final String _query = "UPDATE digital_ids SET is_private = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfPurgeDigitalIdsData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every digital_ids row is removed.
        final String _query = "DELETE FROM digital_ids";
        return _query;
      }
    };
    this.__preparedStmtOfPurgeScanQRHistoriesData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause either; every scan_qr_history row is removed.
        final String _query = "DELETE FROM scan_qr_history";
        return _query;
      }
    };
  }

  // Inserts one entity in a transaction of its own, or joins the caller's transaction if one is
  // already open, in which case nothing is committed until the outer transaction ends. An
  // exception from bind or from SQLite skips setTransactionSuccessful, so endTransaction rolls the
  // insert back and the exception reaches the caller. A replaced row goes unreported, because the
  // method returns nothing.
  @Override
  public void insertMineriaId(final MineriaIdEntity mineriaId) {
    // Throws if this thread carries a suspending transaction's context without holding that
    // transaction itself, so a blocking call cannot run outside the transaction it appears to
    // belong to. The check comes before any transaction or statement is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMineriaIdEntity.insert(mineriaId);
      // Marked successful only after the insert returns; if the insert throws, this line is
      // skipped and endTransaction undoes the partial work.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always closed; whether it commits or
      // rolls back depends only on whether setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction: either every row is written or, on an exception
  // partway, none are. Rows go in list order, and with OR REPLACE, two elements that clash on a
  // uniqueness constraint leave the later one in the table. For example, if id is the key, a list
  // holding two entities with id 5 stores only the second. An empty list writes nothing.
  @Override
  public void insertDigitalIds(final List<DigitalIdEntity> digitalId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list form runs one INSERT per element on a single borrowed statement; the surrounding
      // transaction is what turns these separate inserts into one commit.
      __insertionAdapterOfDigitalIdEntity.insert(digitalId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing list insert for scan_qr_history; elements that clash on a unique value
  // keep the one that comes later in the list.
  @Override
  public void insertScanQRHistories(final List<ScanQRHistoryEntity> scanQRHistories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScanQRHistoryEntity.insert(scanQRHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMineriaIdPrivatize(final int id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement before the transaction starts. Every acquire must be paired
    // with a release, which the finally block does after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMineriaIdPrivatize.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even when execution throws, so the shared statement is not left marked as in use,
      // and the next acquire can reuse the same compiled statement.
      __preparedStmtOfUpdateMineriaIdPrivatize.release(_stmt);
    }
  }

  // Deletes all rows of mineria_id in one transaction. Afterwards getMineriaId returns null until
  // insertMineriaId stores a new record. An already empty table is not an error.
  @Override
  public void purgeMineriaIdData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeMineriaIdData.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, and that count is discarded, so
      // callers cannot tell an empty table from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPurgeMineriaIdData.release(_stmt);
    }
  }

  // Sets is_private on the digital_ids rows whose id matches. For example,
  // updateDigitalIdPrivatize(7, 1) runs UPDATE digital_ids SET is_private = 1 WHERE id = 7. An id
  // with no row changes nothing and raises nothing, and the changed-row count is dropped. Both
  // ints are widened to long for binding, and the digital_ids reads return the flag as a Long.
  @Override
  public void updateDigitalIdPrivatize(final int id, final int privatize) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDigitalIdPrivatize.acquire();
    int _argIndex = 1;
    // Index 1 is the SET value and index 2 the WHERE key. Swapping these two bind calls would
    // write the id into is_private of whichever row has the privatize value as its id.
    _stmt.bindLong(_argIndex, privatize);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDigitalIdPrivatize.release(_stmt);
    }
  }

  // Empties digital_ids in one transaction; afterwards getDigitalIds returns an empty list and
  // getDigitalIdByType returns null for any type.
  @Override
  public void purgeDigitalIdsData() {
    __db.assertNotSuspendingTransaction();
    // Same acquire/execute/release pattern as purgeMineriaIdData, applied to digital_ids.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeDigitalIdsData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPurgeDigitalIdsData.release(_stmt);
    }
  }

  // Empties scan_qr_history in one transaction; getScanQRHistories then returns an empty list
  // rather than null.
  @Override
  public void purgeScanQRHistoriesData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeScanQRHistoriesData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPurgeScanQRHistoriesData.release(_stmt);
    }
  }

  // Returns a single MineriaIdEntity built from the first row of mineria_id, with no transaction
  // around the read. The query has no WHERE or ORDER BY, so when the table holds several rows,
  // SQLite decides which one comes first, and the rest are ignored. The method returns one record
  // or null, never a list.
  @Override
  public MineriaIdEntity getMineriaId() {
    final String _sql = "SELECT * FROM mineria_id";
    // Takes a pooled query object sized for zero arguments. It must go back through release in the
    // finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null argument means no cancellation signal is attached, so the query runs to completion
    // once started.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Indices are looked up by column name, not by position in SELECT *, so the table's physical
      // column order does not matter. A missing column throws here, before moveToFirst, even when
      // the table is empty.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
      final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "full_address");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfMunicipality = CursorUtil.getColumnIndexOrThrow(_cursor, "municipality");
      final int _cursorIndexOfBarangay = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfProfileMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_merchant_id");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfVerifierUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "verifier_url");
      final int _cursorIndexOfVerifierMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "verifier_message");
      final MineriaIdEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null branch; when it
      // returns true, only this one row is read.
      if (_cursor.moveToFirst()) {
        // Each column is tested with isNull before its typed getter, because getLong, getInt and
        // the other typed getters return primitives and cannot hand back a Java null for an absent
        // value.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final String _tmpFaceUrl;
        if (_cursor.isNull(_cursorIndexOfFaceUrl)) {
          _tmpFaceUrl = null;
        } else {
          _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpSuffix;
        if (_cursor.isNull(_cursorIndexOfSuffix)) {
          _tmpSuffix = null;
        } else {
          _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
        }
        final String _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        }
        final String _tmpFullAddress;
        if (_cursor.isNull(_cursorIndexOfFullAddress)) {
          _tmpFullAddress = null;
        } else {
          _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        final String _tmpProvince;
        if (_cursor.isNull(_cursorIndexOfProvince)) {
          _tmpProvince = null;
        } else {
          _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        }
        final String _tmpMunicipality;
        if (_cursor.isNull(_cursorIndexOfMunicipality)) {
          _tmpMunicipality = null;
        } else {
          _tmpMunicipality = _cursor.getString(_cursorIndexOfMunicipality);
        }
        final String _tmpBarangay;
        if (_cursor.isNull(_cursorIndexOfBarangay)) {
          _tmpBarangay = null;
        } else {
          _tmpBarangay = _cursor.getString(_cursorIndexOfBarangay);
        }
        final String _tmpAddressLine1;
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _tmpAddressLine1 = null;
        } else {
          _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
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
        final Integer _tmpProfileMerchantId;
        if (_cursor.isNull(_cursorIndexOfProfileMerchantId)) {
          _tmpProfileMerchantId = null;
        } else {
          // Read with getInt into an Integer, matching the Integer parameter of MineriaIdEntity at
          // this position.
          _tmpProfileMerchantId = _cursor.getInt(_cursorIndexOfProfileMerchantId);
        }
        final Integer _tmpIsPrivate;
        if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
          _tmpIsPrivate = null;
        } else {
          // For mineria_id, is_private is read as an Integer. The digital_ids reads use Long for
          // the same column name.
          _tmpIsPrivate = _cursor.getInt(_cursorIndexOfIsPrivate);
        }
        final String _tmpVerifierUrl;
        if (_cursor.isNull(_cursorIndexOfVerifierUrl)) {
          _tmpVerifierUrl = null;
        } else {
          _tmpVerifierUrl = _cursor.getString(_cursorIndexOfVerifierUrl);
        }
        final String _tmpVerifierMessage;
        if (_cursor.isNull(_cursorIndexOfVerifierMessage)) {
          _tmpVerifierMessage = null;
        } else {
          _tmpVerifierMessage = _cursor.getString(_cursorIndexOfVerifierMessage);
        }
        // The arguments follow the constructor's parameter order, which matches the mineria_id
        // column order used by the insert adapter. A change to either order must be mirrored here.
        _result = new MineriaIdEntity(_tmpId,_tmpCode,_tmpReference,_tmpFaceUrl,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpSuffix,_tmpBirthDate,_tmpFullAddress,_tmpCountry,_tmpRegion,_tmpProvince,_tmpMunicipality,_tmpBarangay,_tmpAddressLine1,_tmpAddressLine2,_tmpPostalCode,_tmpProfileMerchantId,_tmpIsPrivate,_tmpVerifierUrl,_tmpVerifierMessage);
      } else {
        // An empty mineria_id table gives null, not an exception, so callers must handle a missing
        // record.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen in finally, so an
      // exception while mapping does not leak the cursor or the pooled query object.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first digital_ids row whose type equals the argument, or null when none match.
  // With several matching rows, only one is read and no ORDER BY defines which. A null argument is
  // bound as SQL NULL, and type = NULL is never true in SQL, so null always yields null, even if
  // rows with a NULL type exist.
  @Override
  public DigitalIdEntity getDigitalIdByType(final String type) {
    final String _sql = "SELECT * FROM digital_ids WHERE type = ?";
    // Pooled query object sized for one placeholder; the single bind at index 1 below must stay
    // within that size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Bound as a parameter, so the characters of type are compared literally with the column's
      // values rather than read as SQL. The comparison uses the column's collation, which is
      // case-sensitive by default in SQLite.
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "full_address");
      final int _cursorIndexOfForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "foreign_address");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfMunicipality = CursorUtil.getColumnIndexOrThrow(_cursor, "municipality");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfBarangay = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
      final int _cursorIndexOfFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfQrNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_national_id");
      final int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
      final int _cursorIndexOfProfessionColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profession_color");
      final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_date");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
      final int _cursorIndexOfPrcQrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_qr_value");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfOwwaQrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "owwa_qr_value");
      final int _cursorIndexOfSeniorCitizenQrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "senior_citizen_qr_value");
      final int _cursorIndexOfBloodType = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_type");
      final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "marital_status");
      final int _cursorIndexOfPlaceOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "place_of_birth");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agency_code");
      final int _cursorIndexOfEyesColor = CursorUtil.getColumnIndexOrThrow(_cursor, "eyes_color");
      final int _cursorIndexOfDlCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_codes");
      // The column is dl_code_descriptions, the index variable drops the s and the value variable
      // adds one; all three names refer to the same column.
      final int _cursorIndexOfDlCodeDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_code_descriptions");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfEmergencyContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_contact_name");
      final int _cursorIndexOfEmergencyContactAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_contact_address");
      final int _cursorIndexOfEmergencyContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_contact_number");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfAssistantSecretary = CursorUtil.getColumnIndexOrThrow(_cursor, "assistant_secretary");
      final int _cursorIndexOfOrganDonation = CursorUtil.getColumnIndexOrThrow(_cursor, "organ_donation");
      final int _cursorIndexOfAssistantSecretarySignature = CursorUtil.getColumnIndexOrThrow(_cursor, "assistant_secretary_signature");
      final int _cursorIndexOfTinControlNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tin_control_number");
      final int _cursorIndexOfBranchCode = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_code");
      final int _cursorIndexOfRdoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rdo_code");
      final int _cursorIndexOfRdoCodeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "rdo_code_description");
      final int _cursorIndexOfBirQrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "bir_qr_value");
      final DigitalIdEntity _result;
      // Only the first matching row is mapped; moveToFirst returns false when no row has this
      // type.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpSuffix;
        if (_cursor.isNull(_cursorIndexOfSuffix)) {
          _tmpSuffix = null;
        } else {
          _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
        }
        final String _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpFullAddress;
        if (_cursor.isNull(_cursorIndexOfFullAddress)) {
          _tmpFullAddress = null;
        } else {
          _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
        }
        final String _tmpForeignAddress;
        if (_cursor.isNull(_cursorIndexOfForeignAddress)) {
          _tmpForeignAddress = null;
        } else {
          _tmpForeignAddress = _cursor.getString(_cursorIndexOfForeignAddress);
        }
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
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
        final String _tmpBarangay;
        if (_cursor.isNull(_cursorIndexOfBarangay)) {
          _tmpBarangay = null;
        } else {
          _tmpBarangay = _cursor.getString(_cursorIndexOfBarangay);
        }
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        final String _tmpAddressLine1;
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _tmpAddressLine1 = null;
        } else {
          _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
        }
        final String _tmpAddressLine2;
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _tmpAddressLine2 = null;
        } else {
          _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        }
        final String _tmpFaceUrl;
        if (_cursor.isNull(_cursorIndexOfFaceUrl)) {
          _tmpFaceUrl = null;
        } else {
          _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        }
        final Long _tmpIsPrivate;
        if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
          _tmpIsPrivate = null;
        } else {
          // is_private is read as a Long for digital_ids, unlike the Integer read in getMineriaId.
          _tmpIsPrivate = _cursor.getLong(_cursorIndexOfIsPrivate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final Long _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          // Read with getLong into a Long, matching the bindLong at index 24 in the insert
          // adapter.
          _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpQrNationalId;
        if (_cursor.isNull(_cursorIndexOfQrNationalId)) {
          _tmpQrNationalId = null;
        } else {
          _tmpQrNationalId = _cursor.getString(_cursorIndexOfQrNationalId);
        }
        final String _tmpProfession;
        if (_cursor.isNull(_cursorIndexOfProfession)) {
          _tmpProfession = null;
        } else {
          _tmpProfession = _cursor.getString(_cursorIndexOfProfession);
        }
        final String _tmpProfessionColor;
        if (_cursor.isNull(_cursorIndexOfProfessionColor)) {
          _tmpProfessionColor = null;
        } else {
          _tmpProfessionColor = _cursor.getString(_cursorIndexOfProfessionColor);
        }
        final String _tmpRegistrationDate;
        if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
          _tmpRegistrationDate = null;
        } else {
          _tmpRegistrationDate = _cursor.getString(_cursorIndexOfRegistrationDate);
        }
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpPrcQrValue;
        if (_cursor.isNull(_cursorIndexOfPrcQrValue)) {
          _tmpPrcQrValue = null;
        } else {
          _tmpPrcQrValue = _cursor.getString(_cursorIndexOfPrcQrValue);
        }
        final String _tmpNationality;
        if (_cursor.isNull(_cursorIndexOfNationality)) {
          _tmpNationality = null;
        } else {
          _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        }
        final String _tmpOwwaQrValue;
        if (_cursor.isNull(_cursorIndexOfOwwaQrValue)) {
          _tmpOwwaQrValue = null;
        } else {
          _tmpOwwaQrValue = _cursor.getString(_cursorIndexOfOwwaQrValue);
        }
        final String _tmpSeniorCitizenQrValue;
        if (_cursor.isNull(_cursorIndexOfSeniorCitizenQrValue)) {
          _tmpSeniorCitizenQrValue = null;
        } else {
          _tmpSeniorCitizenQrValue = _cursor.getString(_cursorIndexOfSeniorCitizenQrValue);
        }
        final String _tmpBloodType;
        if (_cursor.isNull(_cursorIndexOfBloodType)) {
          _tmpBloodType = null;
        } else {
          _tmpBloodType = _cursor.getString(_cursorIndexOfBloodType);
        }
        final String _tmpMaritalStatus;
        if (_cursor.isNull(_cursorIndexOfMaritalStatus)) {
          _tmpMaritalStatus = null;
        } else {
          _tmpMaritalStatus = _cursor.getString(_cursorIndexOfMaritalStatus);
        }
        final String _tmpPlaceOfBirth;
        if (_cursor.isNull(_cursorIndexOfPlaceOfBirth)) {
          _tmpPlaceOfBirth = null;
        } else {
          _tmpPlaceOfBirth = _cursor.getString(_cursorIndexOfPlaceOfBirth);
        }
        final String _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        }
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final String _tmpAgencyCode;
        if (_cursor.isNull(_cursorIndexOfAgencyCode)) {
          _tmpAgencyCode = null;
        } else {
          _tmpAgencyCode = _cursor.getString(_cursorIndexOfAgencyCode);
        }
        final String _tmpEyesColor;
        if (_cursor.isNull(_cursorIndexOfEyesColor)) {
          _tmpEyesColor = null;
        } else {
          _tmpEyesColor = _cursor.getString(_cursorIndexOfEyesColor);
        }
        final String _tmpDlCodes;
        if (_cursor.isNull(_cursorIndexOfDlCodes)) {
          _tmpDlCodes = null;
        } else {
          _tmpDlCodes = _cursor.getString(_cursorIndexOfDlCodes);
        }
        final String _tmpDlCodesDescriptions;
        if (_cursor.isNull(_cursorIndexOfDlCodeDescriptions)) {
          _tmpDlCodesDescriptions = null;
        } else {
          _tmpDlCodesDescriptions = _cursor.getString(_cursorIndexOfDlCodeDescriptions);
        }
        final String _tmpConditions;
        if (_cursor.isNull(_cursorIndexOfConditions)) {
          _tmpConditions = null;
        } else {
          _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
        }
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        final String _tmpEmergencyContactName;
        if (_cursor.isNull(_cursorIndexOfEmergencyContactName)) {
          _tmpEmergencyContactName = null;
        } else {
          _tmpEmergencyContactName = _cursor.getString(_cursorIndexOfEmergencyContactName);
        }
        final String _tmpEmergencyContactAddress;
        if (_cursor.isNull(_cursorIndexOfEmergencyContactAddress)) {
          _tmpEmergencyContactAddress = null;
        } else {
          _tmpEmergencyContactAddress = _cursor.getString(_cursorIndexOfEmergencyContactAddress);
        }
        final String _tmpEmergencyContactNumber;
        if (_cursor.isNull(_cursorIndexOfEmergencyContactNumber)) {
          _tmpEmergencyContactNumber = null;
        } else {
          _tmpEmergencyContactNumber = _cursor.getString(_cursorIndexOfEmergencyContactNumber);
        }
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        final String _tmpAssistantSecretary;
        if (_cursor.isNull(_cursorIndexOfAssistantSecretary)) {
          _tmpAssistantSecretary = null;
        } else {
          _tmpAssistantSecretary = _cursor.getString(_cursorIndexOfAssistantSecretary);
        }
        final String _tmpOrganDonation;
        if (_cursor.isNull(_cursorIndexOfOrganDonation)) {
          _tmpOrganDonation = null;
        } else {
          _tmpOrganDonation = _cursor.getString(_cursorIndexOfOrganDonation);
        }
        final String _tmpAssistantSecretarySignature;
        if (_cursor.isNull(_cursorIndexOfAssistantSecretarySignature)) {
          _tmpAssistantSecretarySignature = null;
        } else {
          _tmpAssistantSecretarySignature = _cursor.getString(_cursorIndexOfAssistantSecretarySignature);
        }
        final String _tmpTinControlNumber;
        if (_cursor.isNull(_cursorIndexOfTinControlNumber)) {
          _tmpTinControlNumber = null;
        } else {
          _tmpTinControlNumber = _cursor.getString(_cursorIndexOfTinControlNumber);
        }
        final String _tmpBranchCode;
        if (_cursor.isNull(_cursorIndexOfBranchCode)) {
          _tmpBranchCode = null;
        } else {
          _tmpBranchCode = _cursor.getString(_cursorIndexOfBranchCode);
        }
        final String _tmpRdoCode;
        if (_cursor.isNull(_cursorIndexOfRdoCode)) {
          _tmpRdoCode = null;
        } else {
          _tmpRdoCode = _cursor.getString(_cursorIndexOfRdoCode);
        }
        final String _tmpRdoCodeDescription;
        if (_cursor.isNull(_cursorIndexOfRdoCodeDescription)) {
          _tmpRdoCodeDescription = null;
        } else {
          _tmpRdoCodeDescription = _cursor.getString(_cursorIndexOfRdoCodeDescription);
        }
        final String _tmpBirQrValue;
        if (_cursor.isNull(_cursorIndexOfBirQrValue)) {
          _tmpBirQrValue = null;
        } else {
          _tmpBirQrValue = _cursor.getString(_cursorIndexOfBirQrValue);
        }
        // Fifty-eight arguments in the same order as the digital_ids insert columns, so face_url
        // is argument 20, is_private (a Long) 21 and sequence 24. getDigitalIds builds the entity
        // with an identical argument list, so a change to the entity's fields must be made in both
        // reads and in the bind method.
        _result = new DigitalIdEntity(_tmpId,_tmpCode,_tmpReference,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpSuffix,_tmpBirthDate,_tmpGender,_tmpCountry,_tmpFullAddress,_tmpForeignAddress,_tmpRegion,_tmpMunicipality,_tmpProvince,_tmpBarangay,_tmpPostalCode,_tmpAddressLine1,_tmpAddressLine2,_tmpFaceUrl,_tmpIsPrivate,_tmpType,_tmpLabel,_tmpSequence,_tmpSignature,_tmpQrNationalId,_tmpProfession,_tmpProfessionColor,_tmpRegistrationDate,_tmpExpiryDate,_tmpPrcQrValue,_tmpNationality,_tmpOwwaQrValue,_tmpSeniorCitizenQrValue,_tmpBloodType,_tmpMaritalStatus,_tmpPlaceOfBirth,_tmpWeight,_tmpHeight,_tmpClassification,_tmpAgencyCode,_tmpEyesColor,_tmpDlCodes,_tmpDlCodesDescriptions,_tmpConditions,_tmpSerialNumber,_tmpEmergencyContactName,_tmpEmergencyContactAddress,_tmpEmergencyContactNumber,_tmpBarcode,_tmpAssistantSecretary,_tmpOrganDonation,_tmpAssistantSecretarySignature,_tmpTinControlNumber,_tmpBranchCode,_tmpRdoCode,_tmpRdoCodeDescription,_tmpBirQrValue);
      } else {
        // No row with this type gives null rather than an exception, so callers must check the
        // result before use.
        _result = null;
      }
      return _result;
    } finally {
      // As in getMineriaId, the cursor and the pooled query are returned on every exit path,
      // including an exception thrown by the constructor call above.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every digital_ids row as an entity, in whatever order SQLite yields them, since there
  // is no ORDER BY. The per-row mapping repeats getDigitalIdByType column by column; the only
  // difference is that this method loops over all rows and collects them, so the two must be kept
  // in step.
  @Override
  public List<DigitalIdEntity> getDigitalIds() {
    final String _sql = "SELECT * FROM digital_ids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // The fifty-eight index lookups run once per call, before the loop, so each row needs only
      // reads by integer index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "full_address");
      final int _cursorIndexOfForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "foreign_address");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfMunicipality = CursorUtil.getColumnIndexOrThrow(_cursor, "municipality");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfBarangay = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
      final int _cursorIndexOfFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfQrNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_national_id");
      final int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
      final int _cursorIndexOfProfessionColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profession_color");
      final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_date");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
      final int _cursorIndexOfPrcQrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_qr_value");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfOwwaQrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "owwa_qr_value");
      final int _cursorIndexOfSeniorCitizenQrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "senior_citizen_qr_value");
      final int _cursorIndexOfBloodType = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_type");
      final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "marital_status");
      final int _cursorIndexOfPlaceOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "place_of_birth");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfAgencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agency_code");
      final int _cursorIndexOfEyesColor = CursorUtil.getColumnIndexOrThrow(_cursor, "eyes_color");
      final int _cursorIndexOfDlCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_codes");
      final int _cursorIndexOfDlCodeDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "dl_code_descriptions");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfEmergencyContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_contact_name");
      final int _cursorIndexOfEmergencyContactAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_contact_address");
      final int _cursorIndexOfEmergencyContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_contact_number");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfAssistantSecretary = CursorUtil.getColumnIndexOrThrow(_cursor, "assistant_secretary");
      final int _cursorIndexOfOrganDonation = CursorUtil.getColumnIndexOrThrow(_cursor, "organ_donation");
      final int _cursorIndexOfAssistantSecretarySignature = CursorUtil.getColumnIndexOrThrow(_cursor, "assistant_secretary_signature");
      final int _cursorIndexOfTinControlNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tin_control_number");
      final int _cursorIndexOfBranchCode = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_code");
      final int _cursorIndexOfRdoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rdo_code");
      final int _cursorIndexOfRdoCodeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "rdo_code_description");
      final int _cursorIndexOfBirQrValue = CursorUtil.getColumnIndexOrThrow(_cursor, "bir_qr_value");
      // Sized from getCount so the list does not grow during the loop; an empty table gives an
      // empty list, never null.
      final List<DigitalIdEntity> _result = new ArrayList<DigitalIdEntity>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext visits each row exactly once,
      // beginning with the first, and the loop ends when it returns false.
      while (_cursor.moveToNext()) {
        final DigitalIdEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpSuffix;
        if (_cursor.isNull(_cursorIndexOfSuffix)) {
          _tmpSuffix = null;
        } else {
          _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
        }
        final String _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpFullAddress;
        if (_cursor.isNull(_cursorIndexOfFullAddress)) {
          _tmpFullAddress = null;
        } else {
          _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
        }
        final String _tmpForeignAddress;
        if (_cursor.isNull(_cursorIndexOfForeignAddress)) {
          _tmpForeignAddress = null;
        } else {
          _tmpForeignAddress = _cursor.getString(_cursorIndexOfForeignAddress);
        }
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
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
        final String _tmpBarangay;
        if (_cursor.isNull(_cursorIndexOfBarangay)) {
          _tmpBarangay = null;
        } else {
          _tmpBarangay = _cursor.getString(_cursorIndexOfBarangay);
        }
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        final String _tmpAddressLine1;
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _tmpAddressLine1 = null;
        } else {
          _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
        }
        final String _tmpAddressLine2;
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _tmpAddressLine2 = null;
        } else {
          _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        }
        final String _tmpFaceUrl;
        if (_cursor.isNull(_cursorIndexOfFaceUrl)) {
          _tmpFaceUrl = null;
        } else {
          _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        }
        final Long _tmpIsPrivate;
        if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
          _tmpIsPrivate = null;
        } else {
          // is_private comes back as a Long here as well, matching getDigitalIdByType.
          _tmpIsPrivate = _cursor.getLong(_cursorIndexOfIsPrivate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final Long _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpQrNationalId;
        if (_cursor.isNull(_cursorIndexOfQrNationalId)) {
          _tmpQrNationalId = null;
        } else {
          _tmpQrNationalId = _cursor.getString(_cursorIndexOfQrNationalId);
        }
        final String _tmpProfession;
        if (_cursor.isNull(_cursorIndexOfProfession)) {
          _tmpProfession = null;
        } else {
          _tmpProfession = _cursor.getString(_cursorIndexOfProfession);
        }
        final String _tmpProfessionColor;
        if (_cursor.isNull(_cursorIndexOfProfessionColor)) {
          _tmpProfessionColor = null;
        } else {
          _tmpProfessionColor = _cursor.getString(_cursorIndexOfProfessionColor);
        }
        final String _tmpRegistrationDate;
        if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
          _tmpRegistrationDate = null;
        } else {
          _tmpRegistrationDate = _cursor.getString(_cursorIndexOfRegistrationDate);
        }
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpPrcQrValue;
        if (_cursor.isNull(_cursorIndexOfPrcQrValue)) {
          _tmpPrcQrValue = null;
        } else {
          _tmpPrcQrValue = _cursor.getString(_cursorIndexOfPrcQrValue);
        }
        final String _tmpNationality;
        if (_cursor.isNull(_cursorIndexOfNationality)) {
          _tmpNationality = null;
        } else {
          _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        }
        final String _tmpOwwaQrValue;
        if (_cursor.isNull(_cursorIndexOfOwwaQrValue)) {
          _tmpOwwaQrValue = null;
        } else {
          _tmpOwwaQrValue = _cursor.getString(_cursorIndexOfOwwaQrValue);
        }
        final String _tmpSeniorCitizenQrValue;
        if (_cursor.isNull(_cursorIndexOfSeniorCitizenQrValue)) {
          _tmpSeniorCitizenQrValue = null;
        } else {
          _tmpSeniorCitizenQrValue = _cursor.getString(_cursorIndexOfSeniorCitizenQrValue);
        }
        final String _tmpBloodType;
        if (_cursor.isNull(_cursorIndexOfBloodType)) {
          _tmpBloodType = null;
        } else {
          _tmpBloodType = _cursor.getString(_cursorIndexOfBloodType);
        }
        final String _tmpMaritalStatus;
        if (_cursor.isNull(_cursorIndexOfMaritalStatus)) {
          _tmpMaritalStatus = null;
        } else {
          _tmpMaritalStatus = _cursor.getString(_cursorIndexOfMaritalStatus);
        }
        final String _tmpPlaceOfBirth;
        if (_cursor.isNull(_cursorIndexOfPlaceOfBirth)) {
          _tmpPlaceOfBirth = null;
        } else {
          _tmpPlaceOfBirth = _cursor.getString(_cursorIndexOfPlaceOfBirth);
        }
        final String _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        }
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final String _tmpAgencyCode;
        if (_cursor.isNull(_cursorIndexOfAgencyCode)) {
          _tmpAgencyCode = null;
        } else {
          _tmpAgencyCode = _cursor.getString(_cursorIndexOfAgencyCode);
        }
        final String _tmpEyesColor;
        if (_cursor.isNull(_cursorIndexOfEyesColor)) {
          _tmpEyesColor = null;
        } else {
          _tmpEyesColor = _cursor.getString(_cursorIndexOfEyesColor);
        }
        final String _tmpDlCodes;
        if (_cursor.isNull(_cursorIndexOfDlCodes)) {
          _tmpDlCodes = null;
        } else {
          _tmpDlCodes = _cursor.getString(_cursorIndexOfDlCodes);
        }
        final String _tmpDlCodesDescriptions;
        if (_cursor.isNull(_cursorIndexOfDlCodeDescriptions)) {
          _tmpDlCodesDescriptions = null;
        } else {
          _tmpDlCodesDescriptions = _cursor.getString(_cursorIndexOfDlCodeDescriptions);
        }
        final String _tmpConditions;
        if (_cursor.isNull(_cursorIndexOfConditions)) {
          _tmpConditions = null;
        } else {
          _tmpConditions = _cursor.getString(_cursorIndexOfConditions);
        }
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        final String _tmpEmergencyContactName;
        if (_cursor.isNull(_cursorIndexOfEmergencyContactName)) {
          _tmpEmergencyContactName = null;
        } else {
          _tmpEmergencyContactName = _cursor.getString(_cursorIndexOfEmergencyContactName);
        }
        final String _tmpEmergencyContactAddress;
        if (_cursor.isNull(_cursorIndexOfEmergencyContactAddress)) {
          _tmpEmergencyContactAddress = null;
        } else {
          _tmpEmergencyContactAddress = _cursor.getString(_cursorIndexOfEmergencyContactAddress);
        }
        final String _tmpEmergencyContactNumber;
        if (_cursor.isNull(_cursorIndexOfEmergencyContactNumber)) {
          _tmpEmergencyContactNumber = null;
        } else {
          _tmpEmergencyContactNumber = _cursor.getString(_cursorIndexOfEmergencyContactNumber);
        }
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        final String _tmpAssistantSecretary;
        if (_cursor.isNull(_cursorIndexOfAssistantSecretary)) {
          _tmpAssistantSecretary = null;
        } else {
          _tmpAssistantSecretary = _cursor.getString(_cursorIndexOfAssistantSecretary);
        }
        final String _tmpOrganDonation;
        if (_cursor.isNull(_cursorIndexOfOrganDonation)) {
          _tmpOrganDonation = null;
        } else {
          _tmpOrganDonation = _cursor.getString(_cursorIndexOfOrganDonation);
        }
        final String _tmpAssistantSecretarySignature;
        if (_cursor.isNull(_cursorIndexOfAssistantSecretarySignature)) {
          _tmpAssistantSecretarySignature = null;
        } else {
          _tmpAssistantSecretarySignature = _cursor.getString(_cursorIndexOfAssistantSecretarySignature);
        }
        final String _tmpTinControlNumber;
        if (_cursor.isNull(_cursorIndexOfTinControlNumber)) {
          _tmpTinControlNumber = null;
        } else {
          _tmpTinControlNumber = _cursor.getString(_cursorIndexOfTinControlNumber);
        }
        final String _tmpBranchCode;
        if (_cursor.isNull(_cursorIndexOfBranchCode)) {
          _tmpBranchCode = null;
        } else {
          _tmpBranchCode = _cursor.getString(_cursorIndexOfBranchCode);
        }
        final String _tmpRdoCode;
        if (_cursor.isNull(_cursorIndexOfRdoCode)) {
          _tmpRdoCode = null;
        } else {
          _tmpRdoCode = _cursor.getString(_cursorIndexOfRdoCode);
        }
        final String _tmpRdoCodeDescription;
        if (_cursor.isNull(_cursorIndexOfRdoCodeDescription)) {
          _tmpRdoCodeDescription = null;
        } else {
          _tmpRdoCodeDescription = _cursor.getString(_cursorIndexOfRdoCodeDescription);
        }
        final String _tmpBirQrValue;
        if (_cursor.isNull(_cursorIndexOfBirQrValue)) {
          _tmpBirQrValue = null;
        } else {
          _tmpBirQrValue = _cursor.getString(_cursorIndexOfBirQrValue);
        }
        // Same fifty-eight-argument order as the single-row read in getDigitalIdByType and as the
        // insert column list.
        _item = new DigitalIdEntity(_tmpId,_tmpCode,_tmpReference,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpSuffix,_tmpBirthDate,_tmpGender,_tmpCountry,_tmpFullAddress,_tmpForeignAddress,_tmpRegion,_tmpMunicipality,_tmpProvince,_tmpBarangay,_tmpPostalCode,_tmpAddressLine1,_tmpAddressLine2,_tmpFaceUrl,_tmpIsPrivate,_tmpType,_tmpLabel,_tmpSequence,_tmpSignature,_tmpQrNationalId,_tmpProfession,_tmpProfessionColor,_tmpRegistrationDate,_tmpExpiryDate,_tmpPrcQrValue,_tmpNationality,_tmpOwwaQrValue,_tmpSeniorCitizenQrValue,_tmpBloodType,_tmpMaritalStatus,_tmpPlaceOfBirth,_tmpWeight,_tmpHeight,_tmpClassification,_tmpAgencyCode,_tmpEyesColor,_tmpDlCodes,_tmpDlCodesDescriptions,_tmpConditions,_tmpSerialNumber,_tmpEmergencyContactName,_tmpEmergencyContactAddress,_tmpEmergencyContactNumber,_tmpBarcode,_tmpAssistantSecretary,_tmpOrganDonation,_tmpAssistantSecretarySignature,_tmpTinControlNumber,_tmpBranchCode,_tmpRdoCode,_tmpRdoCodeDescription,_tmpBirQrValue);
        _result.add(_item);
      }
      // The list is returned before the finally block closes the cursor. Every value has already
      // been read out into entities, so closing the cursor does not affect the result.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every scan_qr_history row as an entity, unordered because the query has no ORDER BY.
  // When the table is empty, the list is empty rather than null. created_at comes back as stored
  // text, so any ordering by time has to be done by the caller.
  @Override
  public List<ScanQRHistoryEntity> getScanQRHistories() {
    final String _sql = "SELECT * FROM scan_qr_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The uniqid column feeds the UniqueId variable and becomes the entity's second constructor
      // argument.
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqid");
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfVerifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "verified_by");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // Presized from getCount; zero rows gives an empty list.
      final List<ScanQRHistoryEntity> _result = new ArrayList<ScanQRHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScanQRHistoryEntity _item;
        // id is read as an Integer with getInt, while the insert adapter binds it with bindLong;
        // the Integer here is what ScanQRHistoryEntity's first constructor argument receives.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpScope;
        if (_cursor.isNull(_cursorIndexOfScope)) {
          _tmpScope = null;
        } else {
          _tmpScope = _cursor.getString(_cursorIndexOfScope);
        }
        final String _tmpVerifiedBy;
        if (_cursor.isNull(_cursorIndexOfVerifiedBy)) {
          _tmpVerifiedBy = null;
        } else {
          _tmpVerifiedBy = _cursor.getString(_cursorIndexOfVerifiedBy);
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
        // Six arguments in the same order as the scan_qr_history insert columns: id, uniqid,
        // scope, verified_by, description, created_at.
        _item = new ScanQRHistoryEntity(_tmpId,_tmpUniqueId,_tmpScope,_tmpVerifiedBy,_tmpDescription,_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object after the cursor is closed, on success or failure, in the
      // same way as the other reads.
      _statement.release();
    }
  }

  // Returns an empty list, declaring that this DAO needs no type converter classes; every column
  // here is bound and read directly as a string or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
