/*
 * Declares loading all suggested services as SelteVioEntity rows, with a forced-refresh switch.
 */
package repository

import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.soldedor.egov.data.model.Result

interface SuggestedServiceRepository {
    suspend fun getAllServices(forceRefresh: Boolean): Result<List<SelteVioEntity>>
}
