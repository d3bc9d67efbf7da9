/*
 * Reads and writes two database tables through one DigitalIdDao, and switches every call to
 * Dispatchers.IO so the DAO runs off the caller's thread. The ID reads map each stored
 * DigitalIdEntity into a listing of a DigitalIdData, while scan histories come back as the
 * entities themselves. Inserts and purges are separate calls, so replacing a table means a delete
 * followed by an insert.
 */
package com.soldedor.egov.data.repository.digitalid.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.DigitalIdDao
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.digitalid.response.DigitalIdData
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The digital IDs and QR scan histories kept in the database. A read that finds nothing is an
 * Error, so the repository falls back to the server's answer.
 */
class DigitalIdLocalDataSource(
    private val context: Context,
    private val digitalIdDao: DigitalIdDao
) {
    /**
     * Builds a new Error with the generic message from resources; getDigitalIds and
     * getScanQRHistories share it.
     */
    private fun nothingStored(): Result.Error =
        Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))

    suspend fun getDigitalIds(): Result<DigitalIdData> = withContext(Dispatchers.IO) {
        val entities = digitalIdDao.getDigitalIds()
        // Entities map one to one into listings, in the order the DAO returns them.
        if (entities.isEmpty()) nothingStored()
        else Result.Success(DigitalIdData(listings = entities.map { it.toDigitalIdListings() }))
    }

    /** The stored IDs, or null when none is stored. */
    suspend fun getDigitalId(): Result<DigitalIdData?> = withContext(Dispatchers.IO) {
        val entities = digitalIdDao.getDigitalIds()
        // An empty table gives Success(null) here rather than Error, so this read never reports an
        // empty table as a failure.
        Result.Success(if (entities.isEmpty()) null else DigitalIdData(listings = entities.map { it.toDigitalIdListings() }))
    }

    suspend fun insertDigitalIds(entities: List<DigitalIdEntity>) = withContext(Dispatchers.IO) {
        digitalIdDao.insertDigitalIds(entities)
    }

    suspend fun deleteDigitalIds() = withContext(Dispatchers.IO) {
        digitalIdDao.purgeDigitalIdsData()
    }

    suspend fun getScanQRHistories(): Result<List<ScanQRHistoryEntity>> = withContext(Dispatchers.IO) {
        val histories = digitalIdDao.getScanQRHistories()
        if (histories.isEmpty()) nothingStored() else Result.Success(histories)
    }

    suspend fun insertScanQRHistories(histories: List<ScanQRHistoryEntity>) = withContext(Dispatchers.IO) {
        digitalIdDao.insertScanQRHistories(histories)
    }

    suspend fun deleteScanQRHistories() = withContext(Dispatchers.IO) {
        digitalIdDao.purgeScanQRHistoriesData()
    }
}
