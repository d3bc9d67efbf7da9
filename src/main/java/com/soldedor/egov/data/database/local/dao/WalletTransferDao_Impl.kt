/*
 * Saves and reads wallet transfer rows in the Room table wallet_transfers. Batch writes go through
 * an insertion adapter inside one transaction, and purgeData clears the table with a shared
 * prepared DELETE. getWalletTransfers returns a paging source that loads pages with the newest id
 * first and turns each cursor row back into a WalletTransfer. The type enum is stored as its name
 * text, and the optional Merchant is spread over three merchant_ columns. Both suspend writes run
 * through CoroutinesRoom.execute with the transaction flag set.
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
import com.soldedor.egov.data.model.Merchant
import com.soldedor.egov.data.model.WalletTransfer
import com.soldedor.egov.data.model.WalletTransferType
import java.util.Locale
import java.util.concurrent.Callable
import la.WalletTransferTypeConverters

public class WalletTransferDao_Impl(
  __db: RoomDatabase,
) : WalletTransferDao {
  private val __db: RoomDatabase

  /**
   * INSERT OR REPLACE overwrites a row whose id already exists instead of rejecting it, so
   * inserting the same transfers again updates them in place.
   */
  private val __insertionAdapterOfWalletTransfer: EntityInsertionAdapter<WalletTransfer>

  private val __walletTransferTypeConverters: WalletTransferTypeConverters =
      WalletTransferTypeConverters()

  /**
   * A single DELETE statement reused across calls; each use must acquire it and then release it,
   * as purgeData does.
   */
  private val __preparedStmtOfPurgeData: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfWalletTransfer = object : EntityInsertionAdapter<WalletTransfer>(__db)
        {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `wallet_transfers` (`id`,`type`,`reference_no`,`amount`,`status`,`created_at`,`short_day`,`short_month`,`merchant_first_name`,`merchant_last_name`,`merchant_mobile_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indices 1 to 11 follow the column order in createQuery. Each nullable string
      // needs an explicit bindNull branch because bindString only accepts a non-null value.
      protected override fun bind(statement: SupportSQLiteStatement, entity: WalletTransfer) {
        statement.bindLong(1, entity.id)
        // The enum is written as its exact name, for example RECEIVE becomes "RECEIVE", which is
        // the text the read path in convertRows matches back.
        val _tmp: String = when (entity.type) {
          WalletTransferType.SEND -> "SEND"
          WalletTransferType.RECEIVE -> "RECEIVE"
          WalletTransferType.UNKNOWN -> "UNKNOWN"
        }
        statement.bindString(2, _tmp)
        if (entity.referenceNo == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.referenceNo)
        }
        if (entity.amount == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.amount)
        }
        if (entity.status == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.status)
        }
        if (entity.createdAt == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.createdAt)
        }
        if (entity.shortDay == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.shortDay)
        }
        if (entity.shortMonth == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.shortMonth)
        }
        // The three Merchant fields are flattened into columns 9 to 11. A null merchant writes all
        // three as NULL, so the row still fills every placeholder.
        val _tmpHmerchant: Merchant? = entity.merchant
        if (_tmpHmerchant != null) {
          if (_tmpHmerchant.firstName == null) {
            statement.bindNull(9)
          } else {
            statement.bindString(9, _tmpHmerchant.firstName)
          }
          if (_tmpHmerchant.lastName == null) {
            statement.bindNull(10)
          } else {
            statement.bindString(10, _tmpHmerchant.lastName)
          }
          if (_tmpHmerchant.mobileNumber == null) {
            statement.bindNull(11)
          } else {
            statement.bindString(11, _tmpHmerchant.mobileNumber)
          }
        } else {
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
        }
      }
    }
    this.__preparedStmtOfPurgeData = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM wallet_transfers"
        return _query
      }
    }
  }

  /**
   * The whole list is inserted in one transaction. If any row throws, endTransaction runs without
   * setTransactionSuccessful and the batch rolls back, so either every row is stored or none is.
   */
  public override suspend fun insertAll(walletTransfers: List<WalletTransfer>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfWalletTransfer.insert(walletTransfers)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun purgeData(): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      // The statement is acquired before the transaction starts and released in the finally block
      // after endTransaction, so the shared statement returns to the pool even when the delete
      // throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfPurgeData.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfPurgeData.release(_stmt)
      }
    }
  })

  public override fun getWalletTransfers(): PagingSource<Int, WalletTransfer> {
    // ORDER BY id DESC puts the highest id first; ids 3, 7 and 5 come back as 7, 5, 3.
    // LimitOffsetPagingSource adds LIMIT and OFFSET for each page. The table name lets it
    // invalidate the source when wallet_transfers changes.
    val _sql: String = "SELECT * FROM wallet_transfers ORDER BY id DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return object : LimitOffsetPagingSource<WalletTransfer>(_statement, __db, "wallet_transfers") {
      public override fun convertRows(cursor: Cursor): List<WalletTransfer> {
        // Column positions are looked up by name once per page, because SELECT * gives no fixed
        // order in this code. getColumnIndexOrThrow throws if a named column is missing.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(cursor, "id")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(cursor, "type")
        val _cursorIndexOfReferenceNo: Int = getColumnIndexOrThrow(cursor, "reference_no")
        val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(cursor, "amount")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(cursor, "status")
        val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(cursor, "created_at")
        val _cursorIndexOfShortDay: Int = getColumnIndexOrThrow(cursor, "short_day")
        val _cursorIndexOfShortMonth: Int = getColumnIndexOrThrow(cursor, "short_month")
        val _cursorIndexOfFirstName: Int = getColumnIndexOrThrow(cursor, "merchant_first_name")
        val _cursorIndexOfLastName: Int = getColumnIndexOrThrow(cursor, "merchant_last_name")
        val _cursorIndexOfMobileNumber: Int = getColumnIndexOrThrow(cursor, "merchant_mobile_number")
        // The list is presized to the number of rows the cursor holds for this page.
        val _result: MutableList<WalletTransfer> = ArrayList<WalletTransfer>(cursor.count)
        while (cursor.moveToNext()) {
          val _item: WalletTransfer
          val _tmpId: Long
          _tmpId = cursor.getLong(_cursorIndexOfId)
          val _tmpType: WalletTransferType
          val _tmp: String?
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmp = null
          } else {
            _tmp = cursor.getString(_cursorIndexOfType)
          }
          // Unrecognised type names fall back to UNKNOWN
          val _tmpTypeName: String = _tmp!!.uppercase(Locale.getDefault())
          // Matching happens after uppercasing, so a stored "send" or "Send" still maps to SEND.
          _tmpType = when (_tmpTypeName) {
            "SEND" -> WalletTransferType.SEND
            "RECEIVE" -> WalletTransferType.RECEIVE
            else -> WalletTransferType.UNKNOWN
          }
          val _tmpReferenceNo: String?
          if (cursor.isNull(_cursorIndexOfReferenceNo)) {
            _tmpReferenceNo = null
          } else {
            _tmpReferenceNo = cursor.getString(_cursorIndexOfReferenceNo)
          }
          val _tmpAmount: String?
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = cursor.getString(_cursorIndexOfAmount)
          }
          val _tmpStatus: String?
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = cursor.getString(_cursorIndexOfStatus)
          }
          val _tmpCreatedAt: String?
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt)
          }
          val _tmpShortDay: String?
          if (cursor.isNull(_cursorIndexOfShortDay)) {
            _tmpShortDay = null
          } else {
            _tmpShortDay = cursor.getString(_cursorIndexOfShortDay)
          }
          val _tmpShortMonth: String?
          if (cursor.isNull(_cursorIndexOfShortMonth)) {
            _tmpShortMonth = null
          } else {
            _tmpShortMonth = cursor.getString(_cursorIndexOfShortMonth)
          }
          val _tmpMerchant: Merchant?
          val _tmpHfirstName: String?
          if (cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpHfirstName = null
          } else {
            _tmpHfirstName = cursor.getString(_cursorIndexOfFirstName)
          }
          val _tmpHlastName: String?
          if (cursor.isNull(_cursorIndexOfLastName)) {
            _tmpHlastName = null
          } else {
            _tmpHlastName = cursor.getString(_cursorIndexOfLastName)
          }
          val _tmpHmobileNumber: String?
          if (cursor.isNull(_cursorIndexOfMobileNumber)) {
            _tmpHmobileNumber = null
          } else {
            _tmpHmobileNumber = cursor.getString(_cursorIndexOfMobileNumber)
          }
          // A Merchant is built when at least one of the three merchant columns holds a value.
          // This mirrors the write path, which stores a null merchant as three NULLs.
          if (_tmpHfirstName != null || _tmpHlastName != null || _tmpHmobileNumber != null) {
            _tmpMerchant = Merchant(_tmpHfirstName!!,_tmpHlastName!!,_tmpHmobileNumber!!,)
          } else {
            _tmpMerchant = null
          }
          _item =
              WalletTransfer(_tmpId,_tmpType,_tmpMerchant!!,_tmpReferenceNo!!,_tmpAmount!!,_tmpStatus!!,_tmpCreatedAt!!,_tmpShortDay!!,_tmpShortMonth!!)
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
