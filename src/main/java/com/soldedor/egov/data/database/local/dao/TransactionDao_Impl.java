/*
 * Keeps the transaction history in Room and exposes it to the Paging library. getTransactions
 * hands back a LimitOffsetPagingSource that re-runs the ordered query one LIMIT/OFFSET page at a
 * time and turns each page's cursor into Transaction objects. insertAll and purgeData are suspend
 * writes run through CoroutinesRoom, each in its own transaction. Because the paging source
 * watches the transactions table, writes from insertAll or purgeData invalidate it and the list
 * reloads.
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
import com.soldedor.egov.data.model.Transaction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;

/**
 * Room DAO for the transactions table; getTransactions pages newest id first.
 */
public final class TransactionDao_Impl implements TransactionDao {
  private final RoomDatabase __db;

  /**
   * Applies INSERT OR REPLACE to each Transaction in a list, so a row with an existing key is
   * overwritten rather than rejected.
   */
  private final EntityInsertionAdapter<Transaction> __insertionAdapterOfTransaction;

  /**
   * Shared DELETE statement, acquired for each purgeData call and released afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public TransactionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransaction = new EntityInsertionAdapter<Transaction>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Nine placeholders in the column order shown. bind fills them 1 to 9 in the same order,
        // so adding a column means changing both.
        return "INSERT OR REPLACE INTO `transactions` (`id`,`reference_number`,`name`,`amount`,`status`,`created_at`,`short_day`,`short_month`,`transaction_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Transaction entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getReferenceNo());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getAmount());
        statement.bindString(5, entity.getStatus());
        statement.bindString(6, entity.getCreatedAt());
        statement.bindString(7, entity.getShortDay());
        statement.bindString(8, entity.getShortMonth());
        statement.bindString(9, entity.getTransactionId());
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM transactions";
        return _query;
      }
    };
  }

  @Override
  public PagingSource<Integer, Transaction> getTransactions() {
    // Pages come from this query with LIMIT and OFFSET applied. With 45 rows and a page size of
    // 20, the second page holds the rows with the 21st to 40th highest ids.
    final String _sql = "SELECT * FROM transactions ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the source which table to watch. Any change to transactions invalidates
    // the source, and Paging then requests a fresh one.
    return new LimitOffsetPagingSource<Transaction>(_statement, __db, "transactions") {
      @Override
      @NonNull
      protected List<Transaction> convertRows(@NonNull final Cursor cursor) {
        // Runs once per loaded page, and the column indexes are looked up by name on each page's
        // cursor.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(cursor, "reference_number");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int _cursorIndexOfShortDay = CursorUtil.getColumnIndexOrThrow(cursor, "short_day");
        final int _cursorIndexOfShortMonth = CursorUtil.getColumnIndexOrThrow(cursor, "short_month");
        final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(cursor, "transaction_id");
        final List<Transaction> _result = new ArrayList<Transaction>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Transaction _item;
          final long _tmpId;
          // id is read as a long, matching the bindLong used on insert.
          _tmpId = cursor.getLong(_cursorIndexOfId);
          final String _tmpReferenceNo;
          _tmpReferenceNo = cursor.getString(_cursorIndexOfReferenceNo);
          final String _tmpName;
          _tmpName = cursor.getString(_cursorIndexOfName);
          final String _tmpAmount;
          _tmpAmount = cursor.getString(_cursorIndexOfAmount);
          final String _tmpStatus;
          _tmpStatus = cursor.getString(_cursorIndexOfStatus);
          final String _tmpCreatedAt;
          _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
          final String _tmpShortDay;
          _tmpShortDay = cursor.getString(_cursorIndexOfShortDay);
          final String _tmpShortMonth;
          _tmpShortMonth = cursor.getString(_cursorIndexOfShortMonth);
          final String _tmpTransactionId;
          _tmpTransactionId = cursor.getString(_cursorIndexOfTransactionId);
          _item = new Transaction(_tmpId, _tmpReferenceNo, _tmpName, _tmpAmount, _tmpStatus, _tmpCreatedAt, _tmpShortDay, _tmpShortMonth, _tmpTransactionId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object insertAll(final List<Transaction> transactions, final Continuation<? super Unit> $completion) {
    // The true flag marks a write. The explicit transaction commits all rows together or, if any
    // insert throws, none of them.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTransaction.insert(transactions);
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
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is returned even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
        __db.beginTransaction();
        try {
          // Removes every stored transaction in one statement, after which the paging source
          // reloads to an empty list.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // These columns need no type converters.
    return Collections.emptyList();
  }
}
