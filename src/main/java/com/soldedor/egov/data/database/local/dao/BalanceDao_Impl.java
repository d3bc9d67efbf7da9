/*
 * Keeps a single stored `Balance` row in the `balance` table. `saveBalance` inserts or replaces it
 * in a transaction, `purgeData` clears the table, and `getBalance` reads back at most one row. All
 * three methods are blocking calls.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.Balance;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

public final class BalanceDao_Impl implements BalanceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Balance> __insertionAdapterOfBalance;

  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public BalanceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalance = new EntityInsertionAdapter<Balance>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a balance with id 0 is never written with a
        // literal 0 key; any other id replaces the row that has the same key.
        return "INSERT OR REPLACE INTO `balance` (`id`,`amount`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Balance entity) {
        // The id is a primitive, so it is bound directly with no null branch, and a default of 0
        // reaches the nullif above.
        statement.bindLong(1, entity.getId());
        if (entity.getAmount() == null) {
          statement.bindNull(2);
        } else {
          // The amount is kept as text, so no numeric rounding happens on the way in or out.
          statement.bindString(2, entity.getAmount());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM balance";
        return _query;
      }
    };
  }

  /**
   * Single-row write in its own transaction; a failed insert rolls back and leaves the previous
   * row in place.
   */
  @Override
  public void saveBalance(final Balance item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBalance.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public Balance getBalance() {
    // LIMIT 1 with no ORDER BY: if several rows exist, which one is returned is not fixed.
    final String _sql = "SELECT * FROM balance LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final Balance _result;
      // An empty table gives null rather than an exception, so callers must handle a missing
      // balance.
      if (_cursor.moveToFirst()) {
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        _result = new Balance(_cursor.getLong(_cursorIndexOfId), _tmpAmount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
