/*
 * Serves the app-service list from local storage through ServiceDao, and every DAO call runs on
 * Dispatchers.IO through withContext. The read methods turn any exception into a Result.Error that
 * carries the localized generic error message. Saving and purging swallow exceptions, so callers
 * never see a write failure.
 */
package com.soldedor.egov.data.repository.services.source

import android.content.Context

import com.soldedor.egov.data.database.local.dao.ServiceDao
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result

import egov.app.R

import appservices.AppServiceDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServicesLocalDataSource(private val context: Context, private val serviceDao: ServiceDao) : AppServiceDataSource {
    override suspend fun getAllServices(): Result<List<AppService>> = withContext(Dispatchers.IO) {
        return@withContext try {
            Result.Success(serviceDao.getAllServices())
        }catch (exception: Exception){
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }
    }

    override suspend fun saveServices(services: List<AppService>): Unit = withContext(Dispatchers.IO) {
        try {
            serviceDao.insertAll(services)
        }catch (exception: Exception){
            // Failures while saving are ignored
        }
    }

    override suspend fun clearServices(): Unit = withContext(Dispatchers.IO) {
        try {
            serviceDao.purgeData()
        }catch (exception: Exception){
            // Failures while purging are ignored
        }
    }

    override suspend fun getSpecificServicesByName(serviceName: String): Result<AppService> = withContext(Dispatchers.IO) {
        return@withContext try {
            // The !! turns a missing row into a NullPointerException. The catch below maps that to
            // the generic error, so a name with no match returns Result.Error rather than a null
            // success.
            Result.Success(serviceDao.getSpecificServicesByName(serviceName)!!)
        }catch (exception: Exception){
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }
    }
}
