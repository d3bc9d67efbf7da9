/*
 * Keeps key rows in the Room table `remote_keys`, each holding an id, optional previous and next
 * integer keys and the name of the mediator it belongs to. Writes and reads are suspend calls run
 * through CoroutinesRoom, with the insertion adapter and the filtered DELETE statement built once
 * in the constructor and shared across calls. Deleting and looking up are both scoped by
 * mediator_name, so they only touch rows of the named mediator.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.RemoteKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class RemoteKeysDao_Impl implements RemoteKeysDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemoteKey> __insertionAdapterOfRemoteKey;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public RemoteKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteKey = new EntityInsertionAdapter<RemoteKey>(__db) {
      @Override
      public String createQuery() {
        // Unlike the promo and province inserts, id is bound as is with no nullif, so an id of 0
        // is stored as 0; a row that collides with an existing key is replaced.
        return "INSERT OR REPLACE INTO `remote_keys` (`id`,`prev_key`,`next_key`,`mediator_name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RemoteKey entity) {
        statement.bindLong(1, entity.getId());
        // prevKey and nextKey are nullable and bind as SQL NULL when absent.
        if (entity.getPrevKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPrevKey());
        }
        if (entity.getNextKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNextKey());
        }
        if (entity.getMediatorName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMediatorName());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only one mediator's rows; the name is bound each time the statement is used.
        final String _query = "DELETE FROM remote_keys WHERE mediator_name = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<RemoteKey> remoteKey,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteKey.insert(remoteKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object purgeData(final String mediatorName, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound inside the Callable because it is shared, then
        // released after endTransaction so no other call receives it mid-use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
        int _argIndex = 1;
        if (mediatorName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mediatorName);
        }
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
  public Object getRemoteKey(final long id, final String mediatorName,
      final Continuation<? super RemoteKey> continuation) {
    final String _sql = "SELECT * FROM remote_keys WHERE id = ? AND mediator_name = ?";
    // Two argument slots: the id first, then the mediator name, matching the placeholder order in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (mediatorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mediatorName);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RemoteKey>() {
      @Override
      public RemoteKey call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndex(_cursor, "prev_key");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndex(_cursor, "next_key");
          final int _cursorIndexOfMediatorName = CursorUtil.getColumnIndex(_cursor, "mediator_name");
          final RemoteKey _result;
          // Only the first matching row is read; any further rows the query returns are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Integer _tmpPrevKey;
            if (_cursor.isNull(_cursorIndexOfPrevKey)) {
              _tmpPrevKey = null;
            } else {
              _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey);
            }
            final Integer _tmpNextKey;
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            final String _tmpMediatorName;
            if (_cursor.isNull(_cursorIndexOfMediatorName)) {
              _tmpMediatorName = null;
            } else {
              _tmpMediatorName = _cursor.getString(_cursorIndexOfMediatorName);
            }
            // Arguments follow the RemoteKey constructor order: id, previous key, next key,
            // mediator name.
            _result = new RemoteKey(_tmpId,_tmpPrevKey,_tmpNextKey,_tmpMediatorName);
          } else {
            _result = null;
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
   * No type converters are needed for this entity.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
