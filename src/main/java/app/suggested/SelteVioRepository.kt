/*
 * Declares a suspending lookup of suggested service entities that takes the user's authentication
 * state.
 */
package app.suggested

import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.soldedor.egov.data.model.Result

interface SelteVioRepository {
    suspend fun getSuggestedServices(isAuthenticated: Boolean): Result<List<SelteVioEntity>?>
}
