/*
 * Declares suspend lookups of NGA entities for a filter query: a first load that can be refreshed,
 * further pages, and a search.
 */
package nga.repository

import com.soldedor.egov.data.model.NGAEntity
import com.soldedor.egov.data.model.NgaFilterQuery
import com.soldedor.egov.data.model.Result

interface NgaRepository {
    suspend fun getPaginateNgas(query: NgaFilterQuery): Result<List<NGAEntity>>
    suspend fun getInitialNgas(refresh: Boolean, query: NgaFilterQuery): Result<List<NGAEntity>>
    suspend fun searchNgaEntities(query: NgaFilterQuery): Result<List<NGAEntity>>
}
