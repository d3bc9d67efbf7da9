/*
 * Implements the cash-out channel DAO over the cash_out_channels table, running each suspend
 * method through CoroutinesRoom.execute so the database work happens on Room's executors. The
 * constructor builds two reusable pieces: an insertion adapter whose bind step maps entity fields
 * to the ten columns, and a shared DELETE statement. insertAll and purgeData run inside a write
 * transaction. getCashOutChannels reads every row, turns the banks column from JSON back into a
 * list with Gson, and rebuilds the entities. Writes serialize banks with Gson using the same list
 * type, so both sides must agree on that type.
 */
package com.soldedor.egov.data.database.local.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.soldedor.egov.data.model.CashOutChannelEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import converters.Converters
import java.util.Collections
import java.util.concurrent.Callable

/**
 * Each DAO method works directly against the RoomDatabase passed in; the only state is the helpers
 * built once in init and reused across calls.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class CashOutChannelDao_Impl(
    __db: RoomDatabase,
) : CashOutChannelDao {
    /**
     * The database that every helper, query and transaction in this class is bound to.
     */
    private val __db: RoomDatabase

    /**
     * Reused for every insertAll call; it binds one entity per row it writes.
     */
    private val __insertionAdapterOfCashOutChannelEntity: EntityInsertionAdapter<CashOutChannelEntity>

    private val __typeConverters: Converters = Converters()

    /**
     * A single DELETE statement shared between purgeData calls; it must be released after each
     * acquire so it can be handed out again.
     */
    private val __preparedStmtOfPurgeData: SharedSQLiteStatement

    init {
        this.__db = __db
        this.__insertionAdapterOfCashOutChannelEntity =
            object : EntityInsertionAdapter<CashOutChannelEntity>(__db) {
                // INSERT OR REPLACE deletes a row that collides on a key or unique constraint and
                // writes the new one, so re-inserting an existing channel overwrites it instead of
                // failing.
                public override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `cash_out_channels` (`id`,`name`,`code`,`logo_url`,`type`,`type_name`,`status`,`description`,`banks`,`bank_code`) VALUES (?,?,?,?,?,?,?,?,?,?)"

                // Placeholders are 1-based and follow the column order in createQuery: id is 1 and
                // bank_code is 10. Adding or moving a column means renumbering every bind here
                // together with the column list.
                public override fun bind(
                    statement: SupportSQLiteStatement,
                    entity: CashOutChannelEntity,
                ) {
                    // Each nullable text field binds SQL NULL when absent instead of passing null
                    // to bindString.
                    if (entity.id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, entity.id)
                    }
                    if (entity.name == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, entity.name)
                    }
                    if (entity.code == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, entity.code)
                    }
                    if (entity.logoUrl == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, entity.logoUrl)
                    }
                    if (entity.type == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, entity.type)
                    }
                    if (entity.typeName == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, entity.typeName)
                    }
                    if (entity.status == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(7, entity.status)
                    }
                    if (entity.description == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindString(8, entity.description)
                    }
                    // Banks are stored as a JSON array
                    val _tmp: String? = Gson().toJson(
                        entity.banks,
                        object : TypeToken<List<CashOutChannelEntity.Bank>>() {}.type,
                    )
                    if (_tmp == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindString(9, _tmp)
                    }
                    if (entity.bankCode == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(10, entity.bankCode)
                    }
                }
            }
        // The query text is fixed, so one compiled statement serves every purgeData call.
        this.__preparedStmtOfPurgeData =
            object : SharedSQLiteStatement(__db) {
                public override fun createQuery(): String {
                    val _query: String = "DELETE FROM cash_out_channels"
                    return _query
                }
            }
    }

    /**
     * Writes the whole list in one transaction. If any row fails, endTransaction runs without
     * setTransactionSuccessful and every row from this call is rolled back, so the table sees all
     * of the list or none of it.
     */
    public override suspend fun insertAll(cashOutChannels: List<CashOutChannelEntity>) {
        // The true flag makes CoroutinesRoom run the block as a transaction on Room's transaction
        // executor.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfCashOutChannelEntity.insert(cashOutChannels)
                    // Success must be marked after the insert and before endTransaction; otherwise
                    // the commit is skipped.
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Deletes every cash_out_channels row in one transaction; on an empty table the delete simply
     * affects zero rows.
     */
    public override suspend fun purgeData() {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                // The statement is acquired before the transaction and released in finally after
                // endTransaction, so it is returned to the pool even when the delete throws.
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
    }

    /**
     * Reads every row with no ORDER BY, so the list follows whatever order SQLite returns; an
     * empty table yields an empty list.
     */
    public override suspend fun getCashOutChannels(): List<CashOutChannelEntity> {
        val _sql: String = "SELECT * FROM cash_out_channels"
        // A pooled query object with zero bind arguments; it is released in finally once the
        // cursor is done.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // This signal is passed to CoroutinesRoom.execute along with false for the transaction
        // flag, which makes this a plain read.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            object : Callable<List<CashOutChannelEntity>> {
                override fun call(): List<CashOutChannelEntity> {
                    val _cursor: Cursor = __db.query(_statement, null)
                    try {
                        // Column indexes are looked up by name once, before the loop, so a missing
                        // column throws here rather than partway through a row.
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfName: Int =
                            getColumnIndexOrThrow(_cursor, "name")
                        val _cursorIndexOfCode: Int =
                            getColumnIndexOrThrow(_cursor, "code")
                        val _cursorIndexOfLogoUrl: Int =
                            getColumnIndexOrThrow(_cursor, "logo_url")
                        val _cursorIndexOfType: Int =
                            getColumnIndexOrThrow(_cursor, "type")
                        val _cursorIndexOfTypeName: Int =
                            getColumnIndexOrThrow(_cursor, "type_name")
                        val _cursorIndexOfStatus: Int =
                            getColumnIndexOrThrow(_cursor, "status")
                        val _cursorIndexOfDescription: Int =
                            getColumnIndexOrThrow(_cursor, "description")
                        val _cursorIndexOfBanks: Int =
                            getColumnIndexOrThrow(_cursor, "banks")
                        val _cursorIndexOfBankCode: Int =
                            getColumnIndexOrThrow(_cursor, "bank_code")
                        // Pre-sized to the cursor's row count; for example, 4 rows reserve room
                        // for 4 entities.
                        val _result: MutableList<CashOutChannelEntity> =
                            ArrayList<CashOutChannelEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: CashOutChannelEntity
                            val _tmpId: String?
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId)
                            }
                            val _tmpName: String?
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName)
                            }
                            val _tmpCode: String?
                            if (_cursor.isNull(_cursorIndexOfCode)) {
                                _tmpCode = null
                            } else {
                                _tmpCode = _cursor.getString(_cursorIndexOfCode)
                            }
                            val _tmpLogoUrl: String?
                            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                                _tmpLogoUrl = null
                            } else {
                                _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl)
                            }
                            val _tmpType: String?
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType)
                            }
                            val _tmpTypeName: String?
                            if (_cursor.isNull(_cursorIndexOfTypeName)) {
                                _tmpTypeName = null
                            } else {
                                _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName)
                            }
                            val _tmpStatus: String?
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                            }
                            val _tmpDescription: String?
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                            }
                            val _tmpBanks: String?
                            if (_cursor.isNull(_cursorIndexOfBanks)) {
                                _tmpBanks = null
                            } else {
                                _tmpBanks = _cursor.getString(_cursorIndexOfBanks)
                            }
                            // The banks text is parsed back with the same list type used on write;
                            // for example, a stored array of two bank objects becomes a
                            // two-element list.
                            val _tmpBanks_1: List<CashOutChannelEntity.Bank> = Gson().fromJson(
                                _tmpBanks,
                                object : TypeToken<List<CashOutChannelEntity.Bank>>() {}.type,
                            )
                            val _tmpBankCode: String?
                            if (_cursor.isNull(_cursorIndexOfBankCode)) {
                                _tmpBankCode = null
                            } else {
                                _tmpBankCode = _cursor.getString(_cursorIndexOfBankCode)
                            }
                            // Every column except banks is forced non-null with !!. A row with
                            // NULL in, say, status throws NullPointerException, and the whole read
                            // fails.
                            _item = CashOutChannelEntity(_tmpId!!, _tmpName!!, _tmpCode!!, _tmpLogoUrl!!,
                                _tmpType!!, _tmpTypeName!!, _tmpStatus!!, _tmpDescription!!, _tmpBanks_1,
                                _tmpBankCode!!)
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        // Closing the cursor and releasing the statement run even when a row
                        // throws, which returns the pooled query for reuse.
                        _cursor.close()
                        _statement.release()
                    }
                }
            })
    }

    /**
     * Reports no converter classes, because the banks column is converted inline with Gson rather
     * than through a registered converter.
     */
    public companion object {
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = Collections.emptyList()
    }
}
