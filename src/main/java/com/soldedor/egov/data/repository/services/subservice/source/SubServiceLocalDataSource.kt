/*
 * Reads and writes cached sub-service entities through the DAO, moving every call onto the IO
 * dispatcher. Writes swallow errors and return nothing. Reads wrap either the query result or a
 * failure in Result, so DAO exceptions reach callers only as Result.Error.
 */
package com.soldedor.egov.data.repository.services.subservice.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.SubServiceDao
import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import datasource.SubServiceDataSource

class SubServiceLocalDataSource(
    private val context: Context,
    private val subServiceDao: SubServiceDao,
) : SubServiceDataSource {

    override suspend fun cacheSubServices(subServices: List<SubServiceEntity>) {
        withContext(Dispatchers.IO) {
            // Because failures vanish silently, the repository cannot tell whether the remote list
            // was actually stored.
            try {
                subServiceDao.insertAll(subServices)
            } catch (e: Exception) {
                // Caching failures are ignored
            }
        }
    }

    override suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            try {
                subServiceDao.purgeData()
            } catch (e: Exception) {
                // Purge failures are ignored
            }
        }
    }

    override suspend fun getSubServices(serviceId: String): Result<List<SubServiceEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                val subServices = subServiceDao.getSubServices(serviceId)
                Result.Success(subServices)
            } catch (e: Exception) {
                // A failed query yields a localized generic message rather than the exception,
                // which leads the repository to return the remote result instead.
                Result.Error(
                    ErrorMessageResponse(
                        context.getString(R.string.generic_error_message)
                    )
                )
            }
        }
    }
}
