/*
 * Reads, inserts and purges sub-agency rows through the DAO, switching to the IO dispatcher so
 * callers may invoke it from any coroutine context. A read turns any exception into an error
 * carrying the localized generic message. Writes return nothing, and any exception they throw is
 * caught and dropped.
 */
package com.soldedor.egov.data.repository.sub_agency.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.SubAgencyDao
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import app.agency.SubAgencyStore
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubAgencyLocalDataSource(
    private val context: Context,
    private val subAgencyDao: SubAgencyDao
) : SubAgencyStore {

    override suspend fun getAgencies(
        agencyId: String?
    ): Result<List<SubAgencyEntity>> = withContext(Dispatchers.IO) {
        try {
            // A null agency id becomes an empty string before reaching the DAO.
            val result = subAgencyDao.getAgencies(agencyId.orEmpty())
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }
    }

    override suspend fun saveSubAgencies(data: List<SubAgencyEntity>) {
        withContext(Dispatchers.IO) {
            try {
                // A failed insert stays hidden from the repository, which still returns the remote
                // data it was given.
                subAgencyDao.insertAll(data)
            } catch (e: Exception) {
            }
        }
    }

    override suspend fun clearSubAgencies() {
        withContext(Dispatchers.IO) {
            try {
                // A failed purge is ignored, so the following insert runs against whatever rows
                // remain.
                subAgencyDao.purgeData()
            } catch (e: Exception) {
            }
        }
    }
}
