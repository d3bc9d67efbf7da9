/*
 * Sub-service entities: caching a list, clearing the cache, and reading those of one service id
 * wrapped in Result.
 */
package datasource

import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.data.model.Result

interface SubServiceDataSource {
    suspend fun cacheSubServices(subServices: List<SubServiceEntity>)
    suspend fun clearCache()
    suspend fun getSubServices(serviceId: String): Result<List<SubServiceEntity>>
}
