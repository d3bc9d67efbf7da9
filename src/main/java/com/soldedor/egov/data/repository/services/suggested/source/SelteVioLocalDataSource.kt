package com.soldedor.egov.data.repository.services.suggested.source

import android.content.Context

import datasource.SuggestedServiceDataSource

import com.soldedor.egov.data.database.local.dao.SelteVioDao
import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result

import egov.app.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Represents the local data source for {@link SuggestedServiceDataSource}
 */
class SelteVioLocalDataSource(
    private val context: Context,
    private val selteVioDao: SelteVioDao,
) : SuggestedServiceDataSource {
    /**
     * Insert failures are swallowed, so callers cannot tell whether the cache was actually filled.
     */
    override suspend fun addAll(services: List<SelteVioEntity>) {
        withContext(Dispatchers.IO) {
            try {
                // Insert the services into the local database.
                selteVioDao.insertAll(services)
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }
    }

    /**
     * A failed purge is also silent; the repository still calls addAll afterwards.
     */
    override suspend fun purge() {
        withContext(Dispatchers.IO) {
            try {
                // Delete suggested service data from the local database.
                selteVioDao.purgeData()
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }
    }

    /**
     * Database access runs on Dispatchers.IO. Any exception becomes an Error with the generic
     * message, so the repository falls back to the remote result.
     */
    override suspend fun getAllServices(): Result<List<SelteVioEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                // Get suggested service data from the local database.
                Result.Success(selteVioDao.getSuggestedServices())
            } catch (e: Exception) {
                Result.Error(
                    ErrorMessageResponse(context.getString(R.string.generic_error_message))
                )
            }
        }
    }
}
