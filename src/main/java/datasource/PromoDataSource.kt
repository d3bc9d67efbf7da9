package datasource

import com.soldedor.egov.data.model.PromoEntity
import com.soldedor.egov.data.model.Result

/**
 * Promotions and banners, grouped by their promo code; the server and the local database each
 * give one.
 */
interface PromoDataSource {
    suspend fun saveAll(promos: List<PromoEntity>)

    suspend fun clearData()

    suspend fun getPromosByCode(code: String): Result<List<PromoEntity>>
}
