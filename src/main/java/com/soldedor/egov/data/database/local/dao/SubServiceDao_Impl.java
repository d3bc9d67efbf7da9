/*
 * Writes, clears and reads rows of the sub_service table through Room, running each operation as a
 * Kotlin suspend call via CoroutinesRoom.execute. The constructor prepares an INSERT OR REPLACE
 * adapter with twenty-one positional placeholders and a shared DELETE statement, both bound to one
 * RoomDatabase. insertAll and purgeData each run as a write inside an explicit transaction.
 * getSubServices binds a service id into a filtered SELECT and turns each matching cursor row into
 * a SubServiceEntity. Unlike the suggested-service table, every column here, including id, is
 * nullable on both the write and the read side. Because of that, the insert column list, the bind
 * positions and the constructor argument order must stay in step.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.database.local.entity.SubServiceEntity;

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

public final class SubServiceDao_Impl implements SubServiceDao {
  /**
   * Single database handle used for every transaction and query in this class.
   */
  private final RoomDatabase __db;

  /**
   * Prepared insert whose bind method fills placeholders 1 to 21 in the same order as the column
   * list below.
   */
  private final EntityInsertionAdapter<SubServiceEntity> __insertionAdapterOfSubServiceEntity;

  /**
   * Shared DELETE statement; acquire and release must always be paired so later calls can reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public SubServiceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes SQLite drop any existing row that clashes on a unique or primary key
    // and insert the new one, so a repeated sync overwrites rows instead of raising a constraint
    // error.
    this.__insertionAdapterOfSubServiceEntity = new EntityInsertionAdapter<SubServiceEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sub_service` (`id`,`service_id`,`name`,`status`,`code`,`type`,`redirect_url`,`description`,`sequence`,`disable_message`,`icon_url`,`alias`,`redirect_icon_url`,`is_new`,`with_sso`,`version`,`partner_code`,`created_at`,`updated_at`,`is_critical`,`is_passport_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SubServiceEntity entity) {
        // Every field, even id and service_id, has a null branch, so an entity without an id is
        // bound with NULL in position 1 and not with 0.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // service_id is bound as a number here, while getSubServices filters it with a string
        // argument.
        if (entity.getServiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getServiceId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStatus());
        }
        if (entity.getCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCode());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getRedirectUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRedirectUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        // sequence and with_sso are nullable integers; null becomes SQL NULL rather than 0, so an
        // absent value stays distinguishable from zero.
        if (entity.getSequence() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSequence());
        }
        if (entity.getDisableMessage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDisableMessage());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIconUrl());
        }
        if (entity.getAlias() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAlias());
        }
        if (entity.getRedirectIconUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRedirectIconUrl());
        }
        // is_new is bound as text with bindString, not as a number, and is read back with
        // getString, so its values round-trip as strings.
        if (entity.isNew() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.isNew());
        }
        if (entity.getWithSso() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getWithSso());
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
        // created_at and updated_at are stored as text exactly as the entity holds them; no date
        // parsing happens here.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getUpdatedAt());
        }
        // is_critical and is_passport_required are nullable numbers; NULL here stays distinct from
        // 0 and comes back as null on read.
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
    };
    // Clears the entire table with no WHERE clause, removing sub-services for all services at
    // once.
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sub_service";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<SubServiceEntity> subServices,
      final Continuation<? super Unit> $completion) {
    // The flag true marks a write; the explicit transaction below makes the batch all-or-nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If any element fails to insert, the exception skips setTransactionSuccessful and
          // endTransaction rolls back every row of this call, so a partial list is never left
          // behind. An empty list commits without changing the table.
          __insertionAdapterOfSubServiceEntity.insert(subServices);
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
        // Acquired outside the transaction and released in finally after endTransaction, so the
        // shared statement is returned even when the delete throws.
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
  public Object getSubServices(final String serviceId,
      final Continuation<? super List<SubServiceEntity>> $completion) {
    // Returns only rows whose service_id equals the bound argument; no ordering clause is given.
    final String _sql = "SELECT * FROM sub_service WHERE service_id = ?";
    // One bind argument, for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null serviceId is bound as SQL NULL, and since service_id = NULL is never true in SQL,
    // that case returns an empty list rather than the rows whose service_id is NULL.
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Allows cancellation of the calling coroutine to abort the query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The flag false marks a read, so no transaction wraps the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SubServiceEntity>>() {
      @Override
      public List<SubServiceEntity> call() throws Exception {
        // The argument is bound before this point, outside the Callable, so the query object
        // already carries the service id when the query runs.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column positions are resolved by name once before the loop, so the physical column
          // order of SELECT * does not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndex(_cursor, "service_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndex(_cursor, "redirect_url");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndex(_cursor, "sequence");
          final int _cursorIndexOfDisableMessage = CursorUtil.getColumnIndex(_cursor, "disable_message");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndex(_cursor, "icon_url");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndex(_cursor, "alias");
          final int _cursorIndexOfRedirectIconUrl = CursorUtil.getColumnIndex(_cursor, "redirect_icon_url");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndex(_cursor, "is_new");
          final int _cursorIndexOfWithSso = CursorUtil.getColumnIndex(_cursor, "with_sso");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
          final int _cursorIndexOfPartnerCode = CursorUtil.getColumnIndex(_cursor, "partner_code");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
          final int _cursorIndexOfIsCritical = CursorUtil.getColumnIndex(_cursor, "is_critical");
          final int _cursorIndexOfIsPassportRequired = CursorUtil.getColumnIndex(_cursor, "is_passport_required");
          // Pre-sized to the number of matching rows; with no matches the method returns an empty
          // list and not null.
          final List<SubServiceEntity> _result = new ArrayList<SubServiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubServiceEntity _item;
            final Integer _tmpId;
            // Each column, including id, is checked for NULL first, so a row with a NULL id
            // produces an entity with a null id instead of 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpRedirectUrl;
            if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
              _tmpRedirectUrl = null;
            } else {
              _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            final String _tmpDisableMessage;
            if (_cursor.isNull(_cursorIndexOfDisableMessage)) {
              _tmpDisableMessage = null;
            } else {
              _tmpDisableMessage = _cursor.getString(_cursorIndexOfDisableMessage);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final String _tmpRedirectIconUrl;
            if (_cursor.isNull(_cursorIndexOfRedirectIconUrl)) {
              _tmpRedirectIconUrl = null;
            } else {
              _tmpRedirectIconUrl = _cursor.getString(_cursorIndexOfRedirectIconUrl);
            }
            // is_new is read as text, matching the bindString used when inserting it.
            final String _tmpIsNew;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _cursor.getString(_cursorIndexOfIsNew);
            }
            final Integer _tmpWithSso;
            if (_cursor.isNull(_cursorIndexOfWithSso)) {
              _tmpWithSso = null;
            } else {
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
            // Boxed Integer so a stored NULL maps back to null and not to 0.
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
            // Argument order follows the SubServiceEntity constructor; reordering either side
            // without the other would silently swap field values.
            _item = new SubServiceEntity(_tmpId,_tmpServiceId,_tmpName,_tmpStatus,_tmpCode,_tmpType,_tmpRedirectUrl,_tmpDescription,_tmpSequence,_tmpDisableMessage,_tmpIconUrl,_tmpAlias,_tmpRedirectIconUrl,_tmpIsNew,_tmpWithSso,_tmpVersion,_tmpPartnerCode,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsCritical,_tmpIsPassportRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor close and query release both sit in finally, so they run whether mapping
          // succeeds or throws. A fresh query object is acquired on every call because the
          // released one is not reused.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because every column is stored as plain text or integer and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
