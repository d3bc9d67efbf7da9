/*
 * Stores, purges and reads the whole list of SelteVioEntity records; only the read returns a
 * Result.
 */
package datasource

import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.soldedor.egov.data.model.Result

interface SuggestedServiceDataSource {
    suspend fun addAll(services: List<SelteVioEntity>)
    suspend fun purge()
    suspend fun getAllServices(): Result<List<SelteVioEntity>>
}
