/*
 * Serves promo entities from the PromoDao, running every DAO call on the IO dispatcher so callers
 * may invoke it from any coroutine context. The two writes, saveAll and clearData, swallow any
 * exception and report nothing back. The read wraps its outcome in Result and turns any failure
 * into a generic localized error message read from the Context.
 */
package com.soldedor.egov.data.repository.promo.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.PromoDao
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.PromoEntity
import com.soldedor.egov.data.model.Result
import egov.app.R
import datasource.PromoDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PromoLocalDataSource(
    private val context: Context,
    private val promoDao: PromoDao
) : PromoDataSource {

    override suspend fun saveAll(promos: List<PromoEntity>) {
        withContext(Dispatchers.IO) {
            // Storage failures are ignored.
            try {
                promoDao.insertAll(promos)
            } catch (_: Exception) {
            }
        }
    }

    override suspend fun clearData() {
        withContext(Dispatchers.IO) {
            // Storage failures are ignored.
            try {
                promoDao.purgeData()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Success carries whatever list the DAO returns, including an empty one; Error is produced
     * only when the query throws.
     */
    override suspend fun getPromosByCode(code: String): Result<List<PromoEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                val promoEntities = promoDao.getPromosByCode(code)
                Result.Success(promoEntities)
            } catch (_: Exception) {
                Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        }
    }
}
