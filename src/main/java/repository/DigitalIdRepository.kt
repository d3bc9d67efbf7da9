package repository

import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity
import com.soldedor.egov.data.model.MineriaIdForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.digitalid.response.DigitalIdData

/**
 * The holder's digital IDs and QR scan history, from the server with a local cache.
 */
interface DigitalIdRepository {
    suspend fun getDigitalIds(forceRefresh: Boolean): Result<DigitalIdData>
    suspend fun getScanQRHistories(forceRefresh: Boolean): Result<List<ScanQRHistoryEntity>>
    suspend fun requestDigitalId(form: MineriaIdForm): Result<String>
    suspend fun getCachedDigitalId(): Result<DigitalIdData?>
}
