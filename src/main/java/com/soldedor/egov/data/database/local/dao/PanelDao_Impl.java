/*
 * Stores and reads Panel rows in the SQLite table panels through a Room database handle. The
 * constructor prepares two reusable statements: an insert-or-replace that maps each Panel field to
 * a column by position, and a delete of every row. getPanels reads all rows ordered by sequence
 * and rebuilds each Panel column by column. insertAll and purgeData each run their write inside
 * one transaction, so the table never shows a partial batch. All three methods block the calling
 * thread and first call Room's guard against blocking calls made while a suspending transaction is
 * active.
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
import com.soldedor.egov.data.model.Panel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the panels table.
 */
public final class PanelDao_Impl implements PanelDao {
  /**
   * Database handle shared by every method; it supplies the connection, the transactions and the
   * thread checks.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call; it binds one Panel for each
   * execution of the insert statement.
   */
  private final EntityInsertionAdapter<Panel> __insertionAdapterOfPanel;

  /**
   * Cached DELETE statement; purgeData acquires it and releases it within the same call so that
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public PanelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPanel = new EntityInsertionAdapter<Panel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE means that a Panel whose key clashes with a stored row deletes that
        // row and writes the new one, so reinserting a refreshed list updates panels instead of
        // failing. The fifteen placeholders are numbered 1 to 15 in this column order, and bind
        // below must use the same order.
        return "INSERT OR REPLACE INTO `panels` (`id`,`name`,`title`,`sub_title`,`sequence`,`description`,`logo`,`is_web`,`is_active`,`is_mobile`,`code`,`created_at`,`updated_at`,`is_critical`,`is_passport_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the fifteen placeholders for one Panel. Each nullable field is bound as SQL NULL
      // when it is absent, because a null cannot be passed to bindString or unboxed for bindLong.
      // Integer fields such as sequence and the is_ flags are widened to long, so a sequence of 3
      // is stored as the integer 3.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Panel entity) {
        // The id is bound with no null check, so every Panel handed to insertAll needs a non-null
        // id.
        statement.bindString(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSubTitle());
        }
        if (entity.getSequence() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSequence());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLogo());
        }
        // The is_ flags are stored as integers, not booleans; whatever Integer the getter returns
        // is written unchanged, e.g. 1 is stored as 1.
        if (entity.isWeb() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.isWeb());
        }
        if (entity.isActive() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.isActive());
        }
        if (entity.isMobile() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.isMobile());
        }
        if (entity.getCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCode());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUpdatedAt());
        }
        if (entity.isCritical() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.isCritical());
        }
        if (entity.isPassportRequired() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.isPassportRequired());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row, since there is no WHERE clause; only purgeData uses it.
        final String _query = "DELETE FROM panels";
        return _query;
      }
    };
  }

  /**
   * Returns a new list in sequence order, or an empty list when the table has no rows. SQLite
   * sorts NULL before any number in ascending order, so panels without a sequence come first. Rows
   * with an equal sequence have no fixed order among themselves.
   */
  @Override
  public List<Panel> getPanels() {
    final String _sql = "SELECT * FROM panels ORDER BY sequence ASC";
    // Borrows a pooled query object with zero bind arguments. It goes back to the pool in the
    // finally block, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before the loop. If a column is missing from
      // the result, this throws instead of reading values into the wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfIsWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfIsMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mobile");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfIsCritical = CursorUtil.getColumnIndexOrThrow(_cursor, "is_critical");
      final int _cursorIndexOfIsPassportRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_passport_required");
      // Sized from the row count so that the list does not need to grow while rows are copied.
      final List<Panel> _result = new ArrayList<Panel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Panel _item;
        final String _tmpId;
        // Read without an isNull check, matching the non-null id that bind writes.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        // Numeric columns are checked with isNull first because getInt cannot report a NULL; the
        // check keeps a missing sequence as null instead of turning it into a number.
        final Integer _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final Integer _tmpIsWeb;
        if (_cursor.isNull(_cursorIndexOfIsWeb)) {
          _tmpIsWeb = null;
        } else {
          _tmpIsWeb = _cursor.getInt(_cursorIndexOfIsWeb);
        }
        final Integer _tmpIsActive;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Integer _tmpIsMobile;
        if (_cursor.isNull(_cursorIndexOfIsMobile)) {
          _tmpIsMobile = null;
        } else {
          _tmpIsMobile = _cursor.getInt(_cursorIndexOfIsMobile);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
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
        // The constructor receives the values in the same order as the insert's columns, so a
        // Panel written by insertAll reads back field for field.
        _item = new Panel(_tmpId, _tmpName, _tmpTitle, _tmpSubTitle, _tmpSequence, _tmpDescription, _tmpLogo, _tmpIsWeb, _tmpIsActive, _tmpIsMobile, _tmpCode, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsCritical, _tmpIsPassportRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when mapping throws, so neither
      // one leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes the whole list in one transaction. If any row fails, setTransactionSuccessful is never
   * reached and endTransaction rolls back every row of the batch. An empty list commits with
   * nothing written.
   */
  @Override
  public void insertAll(final List<Panel> panels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPanel.insert(panels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table inside a transaction. The statement is acquired before the transaction
   * starts and released only after it ends, so the cached statement is back for the next caller
   * whether the delete succeeds or throws.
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
   * Returns an empty list because every column maps directly to a String or an Integer, so no type
   * converters are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
