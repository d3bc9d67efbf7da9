/*
 * Stores and reads cached LGU rows through the DAO, running every call on the IO dispatcher.
 * Writes and clears swallow exceptions, so a failed cache update is invisible to callers. A failed
 * read becomes a generic error Result, and favorites are not handled locally.
 */
package com.soldedor.egov.data.repository.lgu.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.LGUDao
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.LGUEntity
import com.soldedor.egov.data.model.LGUFilterQuery
import com.soldedor.egov.data.model.LGUForm
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lgu.LguRepository

class LGULocalDataSource(
    private val context: Context,
    private val lguDao: LGUDao
) : LguRepository {

    /**
     * The repository calls this right after purge, so the inserted list becomes the whole cache.
     */
    override suspend fun addAll(lguEntities: List<LGUEntity>) {
        withContext(Dispatchers.IO) {
            try {
                lguDao.insertAll(lguEntities)
            } catch (e: Exception) {
                // Failures to write the cache are ignored.
            }
        }
    }

    override suspend fun purge() {
        withContext(Dispatchers.IO) {
            try {
                lguDao.purgeData()
            } catch (e: Exception) {
                // Failures to clear the cache are ignored.
            }
        }
    }

    override suspend fun getLGUs(
        lguFilterQuery: LGUFilterQuery
    ): Result<List<LGUEntity>> = withContext(Dispatchers.IO) {
        // With an empty keyword every row passes the name test, and a row with a null name passes
        // only in that case.
        try {
            // The cached rows are filtered as the server filters them: the municipality (an empty
            // code matches every row) and the keyword within the name.
            Result.Success(lguDao.getLGUs().filter {
                (lguFilterQuery.municipalityCode.isEmpty() || it.municipalityCode == lguFilterQuery.municipalityCode) &&
                    it.name.orEmpty().contains(lguFilterQuery.keyword, ignoreCase = true)
            })
        } catch (e: Exception) {
            // Any DAO or filter exception maps to the localized generic message, and the
            // repository then falls back to the remote result.
            Result.Error(ErrorMessageResponse(
                    message = context.getString(R.string.generic_error_message)
                )
            )
        }
    }

    /**
     * Always an error, so favorites can only be added through the remote source.
     */
    override suspend fun addFavoriteLGU(lguForm: LGUForm): Result<String> = Result.Error(ErrorMessageResponse(message = "Local data not supported.")
    )
}
