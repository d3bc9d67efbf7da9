package aiservices

import com.soldedor.egov.data.database.local.entity.AiServicesEntity
import com.soldedor.egov.data.model.Result

/**
 * [AiServicesRepository] -- this is the provider of the aiServices
 *
 */
interface AiServicesRepository {
    /**
     * Returns the entities wrapped in Result, so callers must check the outcome before reading the
     * list.
     */
    suspend fun getAiServices(forceCall: Boolean): Result<List<AiServicesEntity>>
}
