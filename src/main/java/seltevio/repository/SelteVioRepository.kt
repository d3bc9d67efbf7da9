/*
 * Declares saving, clearing and reading back SelteVio entities. Only the read reports its outcome
 * through Result.
 */
package seltevio.repository

import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.soldedor.egov.data.model.Result

interface SelteVioRepository {
    suspend fun saveSuggestedServices(services: List<SelteVioEntity>)
    suspend fun clearSuggestedServices()
    suspend fun getAllServices(): Result<List<SelteVioEntity>>
}
