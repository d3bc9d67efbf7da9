package db

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.goid.response.GoIDProvision

/**
 * GoID provisions on the server, their local cache, and the digital IDs held by the GoID manager.
 */
interface GoIdRepository {
    suspend fun fetchRemoteValue(value: String): Result<String>
    suspend fun fetchRemoteStatus(): Result<String>
    suspend fun fetchRemoteRecord(): Result<String>
    suspend fun getProvisions(): Result<List<GoIDProvision>>
    fun getDigitalIds(): Result<List<DigitalIdEntity>>
    fun deleteDigitalIds(): Result<String>
}
