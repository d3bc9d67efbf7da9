/*
 * Wraps the merchant id DAO so each call runs on the IO dispatcher and never throws. Reads turn
 * exceptions into a localized generic error, while clear and save swallow them. The repository
 * clears before saving, so a failed save can leave the table empty.
 */
package com.soldedor.egov.data.repository.merchant.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.MerchantIdDao
import com.soldedor.egov.data.database.local.entity.MerchantIdEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MerchantLocalDataSource(
    private val context: Context,
    private val merchantIdDao: MerchantIdDao
) {

    suspend fun getMerchantIds(): Result<List<MerchantIdEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                // An empty table yields Success with an empty list, not an error.
                val merchantIds = merchantIdDao.getMerchantIds()
                Result.Success(merchantIds)
            } catch (exc: Exception) {
                // The exception detail is dropped, and callers only see the generic message.
                Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        }
    }

    suspend fun saveAll(merchantIds: List<MerchantIdEntity>) {
        return withContext(Dispatchers.IO) {
            try {
                merchantIdDao.insertAll(merchantIds)
            } catch (exc: Exception) {
                // silently fails in case of save errors
            }
        }
    }

    suspend fun clearData() {
        return withContext(Dispatchers.IO) {
            try {
                merchantIdDao.purgeData()
            } catch (exc: Exception) {
                // ignored
            }
        }
    }

}
