/*
 * Declares loading the sub-services of the service with the given id, with a cache switch.
 */
package repository

import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.data.model.Result

interface SubServiceRepository {
    suspend fun fetchSubServices(useCache: Boolean, serviceId: String): Result<List<SubServiceEntity>>
}
