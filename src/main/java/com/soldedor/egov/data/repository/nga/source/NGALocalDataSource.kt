/*
 * Keeps NGA entities through the DAO, running every call on the IO dispatcher. Writes swallow any
 * exception, while reads turn a failure into an error result carrying the localized generic
 * message.
 */
package com.soldedor.egov.data.repository.nga.source

import android.content.Context
import cc.CharIndexCalculator
import com.soldedor.egov.data.database.local.dao.NGADao
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.NGAEntity
import com.soldedor.egov.data.model.NgaFilterQuery
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NGALocalDataSource(
    private val context: Context, private val dao: NGADao
) : CharIndexCalculator {
    override suspend fun addAll(list: List<NGAEntity>) {
        withContext(Dispatchers.IO){
            try {
                dao.insertAll(list)
            }catch ( _: Exception){}
        }
    }

    override suspend fun purge() {
        withContext(Dispatchers.IO){
            try {
                dao.purgeData()
            }catch (_: Exception){}
        }
    }

    override suspend fun getNgas(query: NgaFilterQuery): Result<List<NGAEntity>> {
        return withContext(Dispatchers.IO){
            try {
                // The query argument is not passed to the DAO call.
                Result.Success(dao.getNgas())
            }catch (_: Exception){
                // Returning an error here makes getInitialNgas fall back to the remote result.
                Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        }
    }
}
