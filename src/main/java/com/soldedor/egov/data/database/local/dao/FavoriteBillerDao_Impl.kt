/*
 * Implements the favorite-biller DAO as blocking calls over the favorite_biller table. An
 * insertion adapter and a shared DELETE statement are built once in init and reused: insertAll and
 * purgeData wrap them in a transaction, while the two reads run a pooled query and walk a cursor.
 * The meta list is written as JSON with Gson and parsed back on read with the same list type. The
 * property-to-column mapping renames several fields, such as convenienceFee to fee and logoUrl to
 * logo. Every method checks that it is not inside a suspending transaction before touching the
 * database.
 */
package com.soldedor.egov.data.database.local.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.soldedor.egov.data.model.BillerMeta
import com.soldedor.egov.data.model.FavoriteBillerEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import converters.Converters
import java.util.Collections

/**
 * Every method blocks the calling thread; the only state is the helpers created in init.
 */
@Suppress("UNCHECKED_CAST")
class FavoriteBillerDao_Impl(
    __db: RoomDatabase,
) : FavoriteBillerDao {
    private val __db: RoomDatabase

    private val __insertionAdapterOfFavoriteBillerEntity: EntityInsertionAdapter<FavoriteBillerEntity>

    private val __typeConverters: Converters = Converters()

    private val __preparedStmtOfPurgeData: SharedSQLiteStatement

    init {
        this.__db = __db
        this.__insertionAdapterOfFavoriteBillerEntity =
            object : EntityInsertionAdapter<FavoriteBillerEntity>(__db) {
                // With REPLACE, a favorite that collides on a key overwrites the stored row
                // instead of raising a constraint error.
                public override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `favorite_biller` (`id`,`name`,`code`,`fee`,`service_fee`,`bank_fee`,`system_fee`,`logo`,`alias`,`meta`) VALUES (?,?,?,?,?,?,?,?,?,?)"

                public override fun bind(
                    statement: SupportSQLiteStatement,
                    entity: FavoriteBillerEntity,
                ) {
                    // id is bound unconditionally as a long, while each text field binds NULL when
                    // absent. Placeholder numbers follow the column list, so fee is 4 and meta is
                    // 10.
                    statement.bindLong(1, entity.id.toLong())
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
                    if (entity.convenienceFee == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, entity.convenienceFee)
                    }
                    if (entity.serviceFee == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, entity.serviceFee)
                    }
                    if (entity.bankFee == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, entity.bankFee)
                    }
                    if (entity.systemFee == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(7, entity.systemFee)
                    }
                    if (entity.logoUrl == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindString(8, entity.logoUrl)
                    }
                    if (entity.alias == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindString(9, entity.alias)
                    }
                    // Biller meta is stored as a JSON array
                    val _tmp: String? = Gson().toJson(
                        entity.meta,
                        object : TypeToken<List<BillerMeta>>() {}.type,
                    )
                    if (_tmp == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(10, _tmp)
                    }
                }
            }
        // The query text is fixed, so one compiled statement is shared by every purgeData call.
        this.__preparedStmtOfPurgeData =
            object : SharedSQLiteStatement(__db) {
                public override fun createQuery(): String {
                    val _query: String = "DELETE FROM favorite_biller"
                    return _query
                }
            }
    }

    /**
     * Inserts the whole list atomically: if a failure happens before setTransactionSuccessful,
     * endTransaction rolls back every row from this call. An empty list commits without writing
     * anything.
     */
    public override fun insertAll(favoriteBiller: List<FavoriteBillerEntity>) {
        // Fails fast when the thread is inside a suspending Room transaction, where this blocking
        // path must not run.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfFavoriteBillerEntity.insert(favoriteBiller)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Deletes every favorite_biller row in one transaction; on an empty table the delete affects
     * zero rows.
     */
    public override fun purgeData() {
        __db.assertNotSuspendingTransaction()
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even if the delete throws.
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

    /**
     * Returns every stored favorite in the order SQLite reads them, or an empty list when none are
     * stored.
     */
    public override fun getFavoriteBillers(): List<FavoriteBillerEntity> {
        val _sql: String = "SELECT * FROM favorite_biller"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_cursor, "code")
            // The column is named fee, not convenience_fee; renaming either side without the other
            // makes getColumnIndexOrThrow throw.
            val _cursorIndexOfConvenienceFee: Int = getColumnIndexOrThrow(_cursor, "fee")
            val _cursorIndexOfServiceFee: Int =
                getColumnIndexOrThrow(_cursor, "service_fee")
            val _cursorIndexOfBankFee: Int = getColumnIndexOrThrow(_cursor, "bank_fee")
            val _cursorIndexOfSystemFee: Int =
                getColumnIndexOrThrow(_cursor, "system_fee")
            val _cursorIndexOfLogoUrl: Int = getColumnIndexOrThrow(_cursor, "logo")
            val _cursorIndexOfAlias: Int = getColumnIndexOrThrow(_cursor, "alias")
            val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
            // Pre-sized to the row count, so 3 rows reserve room for exactly 3 entities.
            val _result: MutableList<FavoriteBillerEntity> =
                ArrayList<FavoriteBillerEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: FavoriteBillerEntity
                val _tmpId: Int
                // id is read directly as an Int with no null branch, matching its unconditional
                // bindLong on insert.
                _tmpId = _cursor.getInt(_cursorIndexOfId)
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
                val _tmpConvenienceFee: String?
                if (_cursor.isNull(_cursorIndexOfConvenienceFee)) {
                    _tmpConvenienceFee = null
                } else {
                    _tmpConvenienceFee = _cursor.getString(_cursorIndexOfConvenienceFee)
                }
                val _tmpServiceFee: String?
                if (_cursor.isNull(_cursorIndexOfServiceFee)) {
                    _tmpServiceFee = null
                } else {
                    _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee)
                }
                val _tmpBankFee: String?
                if (_cursor.isNull(_cursorIndexOfBankFee)) {
                    _tmpBankFee = null
                } else {
                    _tmpBankFee = _cursor.getString(_cursorIndexOfBankFee)
                }
                val _tmpSystemFee: String?
                if (_cursor.isNull(_cursorIndexOfSystemFee)) {
                    _tmpSystemFee = null
                } else {
                    _tmpSystemFee = _cursor.getString(_cursorIndexOfSystemFee)
                }
                val _tmpLogoUrl: String?
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null
                } else {
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl)
                }
                val _tmpAlias: String?
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _tmpAlias = null
                } else {
                    _tmpAlias = _cursor.getString(_cursorIndexOfAlias)
                }
                val _tmpMeta: String?
                if (_cursor.isNull(_cursorIndexOfMeta)) {
                    _tmpMeta = null
                } else {
                    _tmpMeta = _cursor.getString(_cursorIndexOfMeta)
                }
                // The meta text is parsed with the same List<BillerMeta> type used on write; for
                // example, a stored two-item array returns a two-item list.
                val _tmpMeta_1: List<BillerMeta> = Gson().fromJson(
                    _tmpMeta,
                    object : TypeToken<List<BillerMeta>>() {}.type,
                )
                // Every text field is forced non-null with !!, so a NULL in any of them, such as
                // alias, throws NullPointerException and aborts the whole read.
                _item = FavoriteBillerEntity(_tmpId, _tmpName!!, _tmpCode!!, _tmpConvenienceFee!!,
                    _tmpServiceFee!!, _tmpBankFee!!, _tmpSystemFee!!, _tmpLogoUrl!!, _tmpAlias!!, _tmpMeta_1)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * EXISTS yields exactly one row holding 1 or 0, so checkFavoriteBiller(7) returns true when id
     * 7 is stored and false otherwise. The moveToFirst fallback also gives false if no row comes
     * back.
     */
    public override fun checkFavoriteBiller(id: Int): Boolean {
        val _sql: String = "SELECT EXISTS (SELECT 1 FROM favorite_biller WHERE id = ?)"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // The single argument is bound at index 1, the first ? in the query.
        _statement.bindLong(_argIndex, id.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement, null)
        try {
            val _result: Boolean
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                _result = _tmp != 0
            } else {
                _result = false
            }
            return _result
        } finally {
            // The cursor is closed and the pooled query released on every path, including when
            // reading the row throws.
            _cursor.close()
            _statement.release()
        }
    }

    public companion object {
        /**
         * Reports no converter classes, because the meta column is converted inline with Gson.
         */
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = Collections.emptyList()
    }
}
