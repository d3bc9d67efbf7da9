/*
 * Reads, saves and clears AI services on the device through AiServiceDao. Each call switches to
 * the IO dispatcher so the DAO work stays off the caller's thread.
 */
package com.soldedor.egov.data.repository.ai.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.AiServiceDao
import com.soldedor.egov.data.database.local.entity.AiServicesEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The AI services kept on the device. Nothing kept yet is an error, so the repository fetches
 * them.
 */
class AiServiceLocalDataSource(
    private val context: Context,
    private val aiServiceDao: AiServiceDao
) {
    suspend fun getAiServices(): Result<List<AiServicesEntity>> = withContext(Dispatchers.IO) {
        // A DAO exception is swallowed into an empty list. A failed read and an empty table
        // therefore both end in the same Result.Error with the generic message.
        val services = try {
            aiServiceDao.getAiServices()
        } catch (e: Exception) {
            emptyList()
        }
        if (services.isNotEmpty()) Result.Success(services)
        else Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
    }

    suspend fun clearAiServices() = withContext(Dispatchers.IO) {
        aiServiceDao.purgeData()
    }

    suspend fun saveAiServices(services: List<AiServicesEntity>) = withContext(Dispatchers.IO) {
        aiServiceDao.insert(services)
    }
}
