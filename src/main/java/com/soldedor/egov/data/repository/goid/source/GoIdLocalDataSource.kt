/*
 * Wraps the DAO for the provision cache and exposes the GoID manager for the repository's SDK
 * queries. Every DAO call runs on the IO dispatcher inside try/catch.
 */
package com.soldedor.egov.data.repository.goid.source

import android.content.Context

import com.soldedor.egov.data.database.local.dao.GoIdDao
import com.soldedor.egov.data.database.local.entity.GoIdEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.goid.response.GoIDProvision
import com.fennevio.androidsdk.goid.interfaces.GoIDManager

import egov.app.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoIdLocalDataSource(private val context: Context, val goIDManager: GoIDManager, private val goIdDao: GoIdDao) {

    suspend fun getProvisions(): Result<List<GoIDProvision>> = withContext(Dispatchers.IO) {
        try {
            val response = goIdDao.getGoIds()
            val provisions = mutableListOf<GoIDProvision>()
            response.forEach {
                provisions.add(it.toGoIdProvision())
            }
            Result.Success(provisions)
        }catch (e: Exception){
            // Any failure, including one from mapping a row, turns into an Error carrying the
            // app's generic message string rather than the exception.
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }

    }

    suspend fun saveProvisions(provisions: List<GoIDProvision>) = withContext(Dispatchers.IO){
        try {
            val entities = mutableListOf<GoIdEntity>()
            provisions.forEach {
                entities.add(it.toGoIdEntity())
            }
            // Errors during mapping or insertion are swallowed, so callers cannot tell a failed
            // save from a successful one.
            goIdDao.insertAll(entities)
        }catch (e: Exception){ }
    }

    suspend fun purgeProvisions() = withContext(Dispatchers.IO){
        try {
            // Failures are ignored here too, so the repository still runs a save and a read after
            // a failed purge.
            goIdDao.purgeData()
        }catch (e: Exception){ }
    }
}
