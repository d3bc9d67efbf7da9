/*
 * Declares suspending operations for favorite services: inserting and clearing stored entities,
 * submitting a new favorite form, and fetching all entities paired with an Int.
 */
package app.data.favorite

import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.model.FavoriteSelteVioForm
import com.soldedor.egov.data.model.Result

interface FavoriteServiceRepository {
    suspend fun insertServices(services: List<FavoriteSelteVioEntity>)
    suspend fun clearServices()
    suspend fun addFavoriteService(form: FavoriteSelteVioForm): Result<String>
    suspend fun getAllServices(): Result<Pair<Int, List<FavoriteSelteVioEntity>>>
}
