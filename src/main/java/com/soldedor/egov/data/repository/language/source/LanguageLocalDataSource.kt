/*
 * Wraps the language DAO so that every call runs on the IO dispatcher. Reads come back as a
 * Result, and any exception becomes a generic error message taken from string resources. Purge and
 * insert swallow exceptions, so callers cannot tell whether anything changed.
 */
package com.soldedor.egov.data.repository.language.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.LanguageDao
import com.soldedor.egov.data.database.local.entity.LanguageEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LanguageLocalDataSource(
    val context: Context,
    val languageDao: LanguageDao,
) {

    suspend fun purgeData() = try {
        withContext(Dispatchers.IO) {
            languageDao.purgeData()
        }
    } catch (e: Exception) {
        // Failures are ignored
    }


    suspend fun getLanguages(): Result<List<LanguageEntity>> =
        withContext(Dispatchers.IO) {
            // An empty list still counts as Success, and the repository treats that emptiness as a
            // reason to fetch remotely.
            return@withContext try {
                Result.Success(languageDao.getLanguages())
            } catch (e: Exception) {
                Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))

            }
        }


    suspend fun insertLanguages(languages: List<LanguageEntity>) = withContext(Dispatchers.IO) {
        try {
            // If this insert fails silently, the next read finds nothing and triggers another
            // remote fetch.
            languageDao.insert(languages)
        } catch (e: Exception) {
            // Failures are ignored
        }


    }
}
