package favoritesuggested

import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.model.FavoriteSelteVioForm
import com.soldedor.egov.data.model.Result

/**
 * The user's favourite suggested services (with how many may be chosen) and the form that
 * changes them.
 */
interface FavoriteSelteVioRepository {
    suspend fun getAllServices(forceRefresh: Boolean): Result<Pair<Int, List<FavoriteSelteVioEntity>>>

    suspend fun submitForm(providerForm: FavoriteSelteVioForm): Result<String>
}
