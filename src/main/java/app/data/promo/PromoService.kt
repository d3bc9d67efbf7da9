/*
 * Suspending lookup of promo entities by code, wrapped in a Result.
 */
package app.data.promo

import com.soldedor.egov.data.model.PromoEntity
import com.soldedor.egov.data.model.Result

interface PromoService {

    suspend fun getPromosByCode(code: String): Result<List<PromoEntity>>

}
