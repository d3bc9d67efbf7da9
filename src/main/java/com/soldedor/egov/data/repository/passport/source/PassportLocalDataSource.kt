/*
 * Reads, writes and clears the stored passport record through PassportDao, running each call on
 * the IO dispatcher. Reads come back as a Result, and an empty table or any exception becomes a
 * generic localized error. Writes and purges catch their exceptions and return nothing, so the
 * repository's purge-then-insert step runs to its end either way.
 */
package com.soldedor.egov.data.repository.passport.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.PassportDao
import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.merchant_id.PassportData
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PassportLocalDataSource(
    private val context: Context,
    private val passportDao: PassportDao
) {

    suspend fun getPassportDetails(): Result<PassportEntity> {
        // withContext moves the DAO work off the caller's dispatcher, so callers on the main
        // thread are not blocked by database access.
        return withContext(Dispatchers.IO) {
            try {
                // An empty table (nothing saved yet, or purged) is no stored copy: an error too.
                passportDao.getPassport()?.let { Result.Success(it) }
                    ?: Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            } catch (e: Exception) {
                Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        }
    }

    suspend fun setPassportDetails(passportData: PassportData) {
        withContext(Dispatchers.IO) {
            try {
                // The entity is built here from PassportData, which the repository makes by
                // converting the remote PassportEntity.
                passportDao.insert(passportData.toPassportEntity())
            } catch (e: Exception) {
                Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        }
    }

    suspend fun purgeData() {
        withContext(Dispatchers.IO) {
            try {
                // The repository calls this just before setPassportDetails whenever it replaces
                // the stored copy with a remote one.
                passportDao.purgeData()
            } catch (e: Exception) {
                Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        }
    }
}
