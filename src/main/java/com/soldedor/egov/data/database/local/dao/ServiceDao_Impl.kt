/*
 * Stores AppService records in the app_services table of a Room database and reads them back,
 * converting each record to and from 22 SQLite columns. Writes go through an insertion adapter
 * that binds the fields by position inside one transaction. The two readers run their query
 * through CoroutinesRoom.execute and rebuild each row into a new AppService by looking up columns
 * by name. purgeData deletes every row with a compiled statement that is shared across calls. The
 * adapter and that statement are built once in init and reused for the life of the DAO. Status is
 * written as a literal word and read back through AppServiceConverters.fromString.
 */
package com.soldedor.egov.data.database.local.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.sqlite.db.SupportSQLiteStatement
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.AppServiceStatus
import com.soldedor.egov.data.model.AppServiceStatus.ACTIVE
import converters.AppServiceConverters
import java.util.concurrent.Callable
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex

/**
 * Implements ServiceDao over a RoomDatabase. Every public method opens its own transaction or
 * query, so each call is independent of the others.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ServiceDao_Impl(
  __db: RoomDatabase,
) : ServiceDao {
  /**
   * Database handle shared by every method. It supplies transactions, queries and the coroutine
   * executors that CoroutinesRoom.execute runs on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insertAll call. It holds the INSERT text and the rule
   * for binding an AppService into it.
   */
  private val __insertionAdapterOfAppService: EntityInsertionAdapter<AppService>

  /**
   * Used only on the read path, to turn the stored status text back into an AppServiceStatus. The
   * write path does not use it; it builds the text itself in bind.
   */
  private val __typeConverters: AppServiceConverters = AppServiceConverters()

  /**
   * Compiled DELETE shared across purgeData calls. Each acquire must be matched by a release, or
   * later callers cannot reuse it.
   */
  private val __preparedStmtOfPurgeData: SharedSQLiteStatement

  /**
   * Builds the adapter and the delete statement against the same database passed to the
   * constructor, so every statement targets one connection pool.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfAppService = object : EntityInsertionAdapter<AppService>(__db) {
      // The column list fixes the placeholder order that bind must follow: id is ?1 and
      // is_passport_required is ?22. With OR REPLACE, a row that clashes on a primary key or
      // unique constraint is deleted and the new row is written in its place, so inserting the
      // same service twice leaves a single row.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `app_services` (`id`,`name`,`status`,`code`,`type`,`redirect_url`,`description`,`sequence`,`disable_message`,`icon_url`,`alias`,`redirect_icon_url`,`banner_photo_url`,`is_new`,`with_sso`,`version`,`partner_code`,`has_sub_service`,`created_at`,`updated_at`,`is_critical`,`is_passport_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Called once per entity. Each nullable field is bound as SQL NULL or as its value at the
      // index that matches its position in the column list. Moving a column in createQuery without
      // moving its bind index here would write values into the wrong columns.
      public override fun bind(statement: SupportSQLiteStatement, entity: AppService) {
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpName)
        }
        // Every status other than ACTIVE is stored as INACTIVE
        val _tmp: String = when (entity.status) {
          ACTIVE -> "ACTIVE"
          else -> "INACTIVE"
        }
        // Status is always bound as text, never as NULL, because the when expression covers every
        // case.
        statement.bindString(3, _tmp)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpCode)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpType)
        }
        val _tmpRedirectUrl: String? = entity.redirectUrl
        if (_tmpRedirectUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpRedirectUrl)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpDescription)
        }
        // Whole-number fields such as sequence are stored with bindLong. getInt reads them back,
        // so values beyond the Int range cannot come from this path.
        val _tmpSequence: Int? = entity.sequence
        if (_tmpSequence == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpSequence.toLong())
        }
        val _tmpDisableMessage: String? = entity.disableMessage
        if (_tmpDisableMessage == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpDisableMessage)
        }
        val _tmpIconUrl: String? = entity.iconUrl
        if (_tmpIconUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpIconUrl)
        }
        val _tmpAlias: String? = entity.alias
        if (_tmpAlias == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpAlias)
        }
        val _tmpRedirectIconUrl: String? = entity.redirectIconUrl
        if (_tmpRedirectIconUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpRedirectIconUrl)
        }
        val _tmpBannerPhotoUrl: String? = entity.bannerPhotoUrl
        if (_tmpBannerPhotoUrl == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpBannerPhotoUrl)
        }
        // The flag columns (is_new, with_sso, has_sub_service, is_critical, is_passport_required)
        // are stored as integers exactly as given. Nothing here limits them to 0 or 1.
        val _tmpHasNew: Int? = entity.hasNew
        if (_tmpHasNew == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpHasNew.toLong())
        }
        val _tmpWithSso: Int? = entity.withSSO
        if (_tmpWithSso == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpWithSso.toLong())
        }
        val _tmpVersion: String? = entity.version
        if (_tmpVersion == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpVersion)
        }
        val _tmpPartnerCode: String? = entity.partnerCode
        if (_tmpPartnerCode == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpPartnerCode)
        }
        val _tmpHasSubService: Int? = entity.hasSubService
        if (_tmpHasSubService == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpHasSubService.toLong())
        }
        val _tmpCreatedAt: String? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, _tmpCreatedAt)
        }
        val _tmpUpdatedAt: String? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmpUpdatedAt)
        }
        val _tmpIsCritical: Int? = entity.isCritical
        if (_tmpIsCritical == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmpIsCritical.toLong())
        }
        val _tmpIsPassportRequired: Int? = entity.isPassportRequired
        if (_tmpIsPassportRequired == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpIsPassportRequired.toLong())
        }
      }
    }
    // Has no placeholders, so the same compiled statement can run unchanged on every purge.
    this.__preparedStmtOfPurgeData = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM app_services"
        return _query
      }
    }
  }

  /**
   * The true flag makes CoroutinesRoom.execute run the callable on the database's transaction
   * dispatcher, so the caller suspends rather than blocking. An empty list still opens and commits
   * a transaction that writes nothing.
   */
  public override suspend fun insertAll(services: List<AppService>): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // The whole list is written in one transaction, so either every service is stored or none
      // is.
      __db.beginTransaction()
      try {
        // Binds and executes the INSERT once per element, reusing the adapter's compiled statement
        // for each one.
        __insertionAdapterOfAppService.insert(services)
        __db.setTransactionSuccessful()
      } finally {
        // If insert threw, setTransactionSuccessful was never reached, so this call rolls back
        // every row written in this batch.
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns every stored service as a new list, or an empty list when the table has no rows.
   */
  public override suspend fun getAllServices(): List<AppService> {
    // SQLite sorts NULL first in ascending order, so sequences 3, null, 1 come back as null, 1, 3.
    // Rows with equal sequences have no defined order among themselves.
    val _sql: String = "SELECT * FROM app_services ORDER BY sequence ASC"
    // Takes a pooled query object with zero bind arguments. It must be released once the cursor is
    // finished with it, which the finally block does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Passed to CoroutinesRoom.execute, which cancels the signal if the calling coroutine is
    // cancelled.
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    // The false flag runs the read outside a transaction on Room's query dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<AppService>> {
      public override fun call(): List<AppService> {
        // The cursor is closed in finally on every path, including when mapping a row throws.
        val _cursor: Cursor = __db.query(_statement, null)
        try {
          // Columns are found by name rather than by position, so the mapping does not depend on
          // the order of columns in the table or in SELECT *.
          val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndex(_cursor, "name")
          val _cursorIndexOfStatus: Int = getColumnIndex(_cursor, "status")
          val _cursorIndexOfCode: Int = getColumnIndex(_cursor, "code")
          val _cursorIndexOfType: Int = getColumnIndex(_cursor, "type")
          val _cursorIndexOfRedirectUrl: Int = getColumnIndex(_cursor, "redirect_url")
          val _cursorIndexOfDescription: Int = getColumnIndex(_cursor, "description")
          val _cursorIndexOfSequence: Int = getColumnIndex(_cursor, "sequence")
          val _cursorIndexOfDisableMessage: Int = getColumnIndex(_cursor, "disable_message")
          val _cursorIndexOfIconUrl: Int = getColumnIndex(_cursor, "icon_url")
          val _cursorIndexOfAlias: Int = getColumnIndex(_cursor, "alias")
          val _cursorIndexOfRedirectIconUrl: Int = getColumnIndex(_cursor, "redirect_icon_url")
          val _cursorIndexOfBannerPhotoUrl: Int = getColumnIndex(_cursor, "banner_photo_url")
          val _cursorIndexOfHasNew: Int = getColumnIndex(_cursor, "is_new")
          val _cursorIndexOfWithSSO: Int = getColumnIndex(_cursor, "with_sso")
          val _cursorIndexOfVersion: Int = getColumnIndex(_cursor, "version")
          val _cursorIndexOfPartnerCode: Int = getColumnIndex(_cursor, "partner_code")
          val _cursorIndexOfHasSubService: Int = getColumnIndex(_cursor, "has_sub_service")
          val _cursorIndexOfCreatedAt: Int = getColumnIndex(_cursor, "created_at")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndex(_cursor, "updated_at")
          val _cursorIndexOfIsCritical: Int = getColumnIndex(_cursor, "is_critical")
          val _cursorIndexOfIsPassportRequired: Int = getColumnIndex(_cursor, "is_passport_required")
          // The list is sized to the row count up front, so adding rows never has to grow it.
          val _result: MutableList<AppService> = ArrayList<AppService>(_cursor.getCount())
          // Each row is read into temporaries one column at a time. isNull is checked first so
          // that a NULL column yields a Kotlin null rather than a default such as 0 or an empty
          // string.
          while (_cursor.moveToNext()) {
            val _item: AppService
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
            val _tmpStatus: AppServiceStatus
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus)
            }
            // The status temporary may be null here and is handed to fromString either way. Rows
            // written by bind hold only ACTIVE or INACTIVE, so a non-ACTIVE status comes back as
            // whatever fromString makes of INACTIVE.
            _tmpStatus = __typeConverters.fromString(_tmp)
            val _tmpCode: String?
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode)
            }
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpRedirectUrl: String?
            if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
              _tmpRedirectUrl = null
            } else {
              _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl)
            }
            val _tmpDescription: String?
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            }
            val _tmpSequence: Int?
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence)
            }
            val _tmpDisableMessage: String?
            if (_cursor.isNull(_cursorIndexOfDisableMessage)) {
              _tmpDisableMessage = null
            } else {
              _tmpDisableMessage = _cursor.getString(_cursorIndexOfDisableMessage)
            }
            val _tmpIconUrl: String?
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl)
            }
            val _tmpAlias: String?
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias)
            }
            val _tmpRedirectIconUrl: String?
            if (_cursor.isNull(_cursorIndexOfRedirectIconUrl)) {
              _tmpRedirectIconUrl = null
            } else {
              _tmpRedirectIconUrl = _cursor.getString(_cursorIndexOfRedirectIconUrl)
            }
            val _tmpBannerPhotoUrl: String?
            if (_cursor.isNull(_cursorIndexOfBannerPhotoUrl)) {
              _tmpBannerPhotoUrl = null
            } else {
              _tmpBannerPhotoUrl = _cursor.getString(_cursorIndexOfBannerPhotoUrl)
            }
            val _tmpHasNew: Int?
            if (_cursor.isNull(_cursorIndexOfHasNew)) {
              _tmpHasNew = null
            } else {
              _tmpHasNew = _cursor.getInt(_cursorIndexOfHasNew)
            }
            val _tmpWithSSO: Int?
            if (_cursor.isNull(_cursorIndexOfWithSSO)) {
              _tmpWithSSO = null
            } else {
              _tmpWithSSO = _cursor.getInt(_cursorIndexOfWithSSO)
            }
            val _tmpVersion: String?
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion)
            }
            val _tmpPartnerCode: String?
            if (_cursor.isNull(_cursorIndexOfPartnerCode)) {
              _tmpPartnerCode = null
            } else {
              _tmpPartnerCode = _cursor.getString(_cursorIndexOfPartnerCode)
            }
            val _tmpHasSubService: Int?
            if (_cursor.isNull(_cursorIndexOfHasSubService)) {
              _tmpHasSubService = null
            } else {
              _tmpHasSubService = _cursor.getInt(_cursorIndexOfHasSubService)
            }
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            }
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            }
            val _tmpIsCritical: Int?
            if (_cursor.isNull(_cursorIndexOfIsCritical)) {
              _tmpIsCritical = null
            } else {
              _tmpIsCritical = _cursor.getInt(_cursorIndexOfIsCritical)
            }
            val _tmpIsPassportRequired: Int?
            if (_cursor.isNull(_cursorIndexOfIsPassportRequired)) {
              _tmpIsPassportRequired = null
            } else {
              _tmpIsPassportRequired = _cursor.getInt(_cursorIndexOfIsPassportRequired)
            }
            // Arguments go to the constructor by position, so their order must match the
            // AppService parameter list, not the table's column order.
            _item = AppService(_tmpId,_tmpName,_tmpStatus,_tmpCode,_tmpType,_tmpRedirectUrl,_tmpDescription,_tmpSequence,_tmpDisableMessage,
                _tmpIconUrl,_tmpAlias,_tmpRedirectIconUrl,_tmpBannerPhotoUrl,_tmpHasNew,_tmpWithSSO,_tmpVersion,_tmpPartnerCode,_tmpHasSubService,
                _tmpCreatedAt,_tmpUpdatedAt,_tmpIsCritical,_tmpIsPassportRequired)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed before the pooled query is released, since the query object must
          // not go back to the pool while its cursor is open.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns the first row whose name matches exactly, or null when none does. The query has no
   * ORDER BY, so when several rows share a name, which one comes back is not fixed.
   */
  public override suspend fun getSpecificServicesByName(name: String?): AppService? {
    val _sql: String = "SELECT * FROM app_services WHERE name = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Binding NULL turns the SQL comparison into name = NULL. Under SQL rules that is never true,
    // so a null name always gives a null result.
    if (name == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, name)
    }
    // The argument is bound before execute runs, so the callable only reads the statement that is
    // already prepared.
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<AppService?> {
      public override fun call(): AppService? {
        val _cursor: Cursor = __db.query(_statement, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
          val _cursorIndexOfName: Int = getColumnIndex(_cursor, "name")
          val _cursorIndexOfStatus: Int = getColumnIndex(_cursor, "status")
          val _cursorIndexOfCode: Int = getColumnIndex(_cursor, "code")
          val _cursorIndexOfType: Int = getColumnIndex(_cursor, "type")
          val _cursorIndexOfRedirectUrl: Int = getColumnIndex(_cursor, "redirect_url")
          val _cursorIndexOfDescription: Int = getColumnIndex(_cursor, "description")
          val _cursorIndexOfSequence: Int = getColumnIndex(_cursor, "sequence")
          val _cursorIndexOfDisableMessage: Int = getColumnIndex(_cursor, "disable_message")
          val _cursorIndexOfIconUrl: Int = getColumnIndex(_cursor, "icon_url")
          val _cursorIndexOfAlias: Int = getColumnIndex(_cursor, "alias")
          val _cursorIndexOfRedirectIconUrl: Int = getColumnIndex(_cursor, "redirect_icon_url")
          val _cursorIndexOfBannerPhotoUrl: Int = getColumnIndex(_cursor, "banner_photo_url")
          val _cursorIndexOfHasNew: Int = getColumnIndex(_cursor, "is_new")
          val _cursorIndexOfWithSSO: Int = getColumnIndex(_cursor, "with_sso")
          val _cursorIndexOfVersion: Int = getColumnIndex(_cursor, "version")
          val _cursorIndexOfPartnerCode: Int = getColumnIndex(_cursor, "partner_code")
          val _cursorIndexOfHasSubService: Int = getColumnIndex(_cursor, "has_sub_service")
          val _cursorIndexOfCreatedAt: Int = getColumnIndex(_cursor, "created_at")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndex(_cursor, "updated_at")
          val _cursorIndexOfIsCritical: Int = getColumnIndex(_cursor, "is_critical")
          val _cursorIndexOfIsPassportRequired: Int = getColumnIndex(_cursor, "is_passport_required")
          val _result: AppService?
          if (_cursor.moveToFirst()) {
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
            val _tmpStatus: AppServiceStatus
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus)
            }
            // Converts the status the same way as in getAllServices, so both readers map a stored
            // row to the same AppServiceStatus.
            _tmpStatus = __typeConverters.fromString(_tmp)
            val _tmpCode: String?
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode)
            }
            val _tmpType: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType)
            }
            val _tmpRedirectUrl: String?
            if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
              _tmpRedirectUrl = null
            } else {
              _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl)
            }
            val _tmpDescription: String?
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            }
            val _tmpSequence: Int?
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence)
            }
            val _tmpDisableMessage: String?
            if (_cursor.isNull(_cursorIndexOfDisableMessage)) {
              _tmpDisableMessage = null
            } else {
              _tmpDisableMessage = _cursor.getString(_cursorIndexOfDisableMessage)
            }
            val _tmpIconUrl: String?
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl)
            }
            val _tmpAlias: String?
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias)
            }
            val _tmpRedirectIconUrl: String?
            if (_cursor.isNull(_cursorIndexOfRedirectIconUrl)) {
              _tmpRedirectIconUrl = null
            } else {
              _tmpRedirectIconUrl = _cursor.getString(_cursorIndexOfRedirectIconUrl)
            }
            val _tmpBannerPhotoUrl: String?
            if (_cursor.isNull(_cursorIndexOfBannerPhotoUrl)) {
              _tmpBannerPhotoUrl = null
            } else {
              _tmpBannerPhotoUrl = _cursor.getString(_cursorIndexOfBannerPhotoUrl)
            }
            val _tmpHasNew: Int?
            if (_cursor.isNull(_cursorIndexOfHasNew)) {
              _tmpHasNew = null
            } else {
              _tmpHasNew = _cursor.getInt(_cursorIndexOfHasNew)
            }
            val _tmpWithSSO: Int?
            if (_cursor.isNull(_cursorIndexOfWithSSO)) {
              _tmpWithSSO = null
            } else {
              _tmpWithSSO = _cursor.getInt(_cursorIndexOfWithSSO)
            }
            val _tmpVersion: String?
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion)
            }
            val _tmpPartnerCode: String?
            if (_cursor.isNull(_cursorIndexOfPartnerCode)) {
              _tmpPartnerCode = null
            } else {
              _tmpPartnerCode = _cursor.getString(_cursorIndexOfPartnerCode)
            }
            val _tmpHasSubService: Int?
            if (_cursor.isNull(_cursorIndexOfHasSubService)) {
              _tmpHasSubService = null
            } else {
              _tmpHasSubService = _cursor.getInt(_cursorIndexOfHasSubService)
            }
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
            }
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
            }
            val _tmpIsCritical: Int?
            if (_cursor.isNull(_cursorIndexOfIsCritical)) {
              _tmpIsCritical = null
            } else {
              _tmpIsCritical = _cursor.getInt(_cursorIndexOfIsCritical)
            }
            val _tmpIsPassportRequired: Int?
            if (_cursor.isNull(_cursorIndexOfIsPassportRequired)) {
              _tmpIsPassportRequired = null
            } else {
              _tmpIsPassportRequired = _cursor.getInt(_cursorIndexOfIsPassportRequired)
            }
            _result = AppService(_tmpId,_tmpName,_tmpStatus,_tmpCode,_tmpType,_tmpRedirectUrl,_tmpDescription,_tmpSequence,
                _tmpDisableMessage,_tmpIconUrl,_tmpAlias,_tmpRedirectIconUrl,_tmpBannerPhotoUrl,_tmpHasNew,_tmpWithSSO,
                _tmpVersion,_tmpPartnerCode,_tmpHasSubService,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsCritical,_tmpIsPassportRequired)
          } else {
            // No match is reported as null, not as an exception.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Not a suspend function, so it runs on the caller's thread and blocks it until the DELETE
   * commits. It must not be called from the main thread if Room's main-thread check is active.
   */
  public override fun purgeData() {
    // Throws if the caller is already inside a suspending Room transaction, because starting a
    // blocking transaction there could deadlock on the connection.
    __db.assertNotSuspendingTransaction()
    // Acquired before the transaction starts, and released in finally whether or not the delete
    // succeeds.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfPurgeData.acquire()
    // The delete runs in its own transaction, so a failure leaves the table as it was.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      // Commits only if setTransactionSuccessful ran; otherwise the deletion is rolled back.
      __db.endTransaction()
      // Returns the shared statement so the next purgeData call can reuse it. Skipping this would
      // make later acquires compile new statements instead.
      __preparedStmtOfPurgeData.release(_stmt)
    }
  }

  /**
   * Reports the converter classes this DAO expects to be given. It returns an empty list because
   * the one converter it uses is created directly in the field above.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
