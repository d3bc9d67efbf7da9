/*
 * Implements FundingDao with Room for the fundings table. It offers a batch upsert, a delete of
 * all rows, and a paged read that returns the highest ids first. The init block builds two
 * reusable statements once per instance: an insertion adapter that maps each Funding to nine
 * placeholders, and a shared DELETE. The suspend methods run these statements inside a
 * transaction. getFundings returns a LimitOffsetPagingSource that loads one page at a time and
 * rebuilds each row as a Funding in convertRows.
 */
package com.soldedor.egov.data.database.local.dao

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.soldedor.egov.data.model.FundStatus
import com.soldedor.egov.data.model.Funding
import converters.FundingTypeConverters
import java.util.concurrent.Callable

public class FundingDao_Impl(
  __db: RoomDatabase,
) : FundingDao {
  private val __db: RoomDatabase

  /**
   * Built once and reused by every insertAll call. Its statement is INSERT OR REPLACE, so a
   * Funding whose id already exists overwrites the stored row instead of failing.
   */
  private val __insertionAdapterOfFunding: EntityInsertionAdapter<Funding>

  /**
   * Used only when reading: convertRows turns the stored status text back into a FundStatus with
   * it, while bind writes the text directly.
   */
  private val __typeConverters: FundingTypeConverters = FundingTypeConverters()

  /**
   * Holds the DELETE for purgeData so the compiled statement is acquired and released rather than
   * prepared on every call.
   */
  private val __preparedStmtOfPurgeData: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfFunding = object : EntityInsertionAdapter<Funding>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `fundings` (`id`,`reference_no`,`amount`,`status`,`payment_channel`,`expires_at`,`created_at`,`short_day`,`short_month`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers follow the column list in createQuery, from 1 for id to 9 for
      // short_month. Each nullable text field binds SQL NULL when it is absent.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Funding) {
        statement.bindLong(1, entity.id)
        if (entity.referenceNo == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.referenceNo)
        }
        if (entity.amount == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.amount)
        }
        val _tmp: FundStatus = entity.status
        // Status is stored as its text form
        val _tmp_1: String = when (_tmp) {
          // The when has no else branch, so adding a FundStatus constant stops compilation until
          // it gets its own text here.
          FundStatus.PAID -> "PAID"
          FundStatus.PENDING -> "PENDING"
          FundStatus.FOR_VALIDATION -> "FOR_VALIDATION"
          FundStatus.EXPIRED -> "EXPIRED"
          FundStatus.CANCELED -> "CANCELED"
        }
        statement.bindString(4, _tmp_1)
        if (entity.paymentChannel == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.paymentChannel)
        }
        if (entity.expiresAt == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.expiresAt)
        }
        if (entity.createdAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.createdAt)
        }
        if (entity.shortDay == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.shortDay)
        }
        if (entity.shortMonth == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.shortMonth)
        }
      }
    }
    this.__preparedStmtOfPurgeData = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM fundings"
        return _query
      }
    }
  }

  /**
   * The true flag runs this as a transaction on Room's executor. If any row fails,
   * setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An empty
   * list commits with no change.
   */
  public override suspend fun insertAll(fundings: List<Funding>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call(): Unit {
      __db.beginTransaction()
      try {
        __insertionAdapterOfFunding.insert(fundings)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        // Placed in finally so every beginTransaction is matched even when insert throws; without
        // it the transaction would stay open.
        __db.endTransaction()
      }
    }
  })

  /**
   * Deletes every row in one transaction. The statement is released in finally after
   * endTransaction, so it goes back to the pool whether or not the delete throws.
   */
  public override suspend fun purgeData(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call(): Unit {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfPurgeData.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
        __preparedStmtOfPurgeData.release(_stmt)
      }
    }
  })

  public override fun getFundings(): PagingSource<Int, Funding> {
    val _sql: String = "SELECT * FROM fundings ORDER BY id DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Passing the table name lets the source invalidate itself when fundings changes, so insertAll
    // or purgeData makes the pager reload.
    return object : LimitOffsetPagingSource<Funding>(_statement, __db, "fundings") {
      protected override fun convertRows(cursor: Cursor): List<Funding> {
        // Indexes are looked up by name once per page, so the column order of SELECT * does not
        // matter; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(cursor, "id")
        val _columnIndexOfReferenceNo: Int = getColumnIndexOrThrow(cursor, "reference_no")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(cursor, "amount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(cursor, "status")
        val _columnIndexOfPaymentChannel: Int = getColumnIndexOrThrow(cursor, "payment_channel")
        val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(cursor, "expires_at")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(cursor, "created_at")
        val _columnIndexOfShortDay: Int = getColumnIndexOrThrow(cursor, "short_day")
        val _columnIndexOfShortMonth: Int = getColumnIndexOrThrow(cursor, "short_month")
        val _result: MutableList<Funding> = ArrayList<Funding>(cursor.count)
        while (cursor.moveToNext()) {
          val _item: Funding
          val _tmpId: Long
          _tmpId = cursor.getLong(_columnIndexOfId)
          val _tmpReferenceNo: String?
          if (cursor.isNull(_columnIndexOfReferenceNo)) {
            _tmpReferenceNo = null
          } else {
            _tmpReferenceNo = cursor.getString(_columnIndexOfReferenceNo)
          }
          val _tmpAmount: String?
          if (cursor.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = cursor.getString(_columnIndexOfAmount)
          }
          val _tmpStatus: FundStatus
          val _tmp: String?
          if (cursor.isNull(_columnIndexOfStatus)) {
            _tmp = null
          } else {
            _tmp = cursor.getString(_columnIndexOfStatus)
          }
          // Receives the status text, or null when the column is NULL. What comes back for null or
          // unknown text is decided by the converter.
          _tmpStatus = __typeConverters.fromString(_tmp)
          val _tmpPaymentChannel: String?
          if (cursor.isNull(_columnIndexOfPaymentChannel)) {
            _tmpPaymentChannel = null
          } else {
            _tmpPaymentChannel = cursor.getString(_columnIndexOfPaymentChannel)
          }
          val _tmpExpiresAt: String?
          if (cursor.isNull(_columnIndexOfExpiresAt)) {
            _tmpExpiresAt = null
          } else {
            _tmpExpiresAt = cursor.getString(_columnIndexOfExpiresAt)
          }
          val _tmpCreatedAt: String?
          if (cursor.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = cursor.getString(_columnIndexOfCreatedAt)
          }
          val _tmpShortDay: String?
          if (cursor.isNull(_columnIndexOfShortDay)) {
            _tmpShortDay = null
          } else {
            _tmpShortDay = cursor.getString(_columnIndexOfShortDay)
          }
          val _tmpShortMonth: String?
          if (cursor.isNull(_columnIndexOfShortMonth)) {
            _tmpShortMonth = null
          } else {
            _tmpShortMonth = cursor.getString(_columnIndexOfShortMonth)
          }
          // Every text column is asserted non-null here, so a row holding NULL in any of them
          // throws NullPointerException while the page loads.
          _item = Funding(_tmpId,_tmpReferenceNo!!,_tmpAmount!!,_tmpStatus,_tmpPaymentChannel!!,_tmpExpiresAt!!,_tmpCreatedAt!!,_tmpShortDay!!,_tmpShortMonth!!)
          _result.add(_item)
        }
        return _result
      }
    }
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
