/*
 * Wraps the docs DAO so that cache writes and reads run on the IO dispatcher and never throw to
 * the caller. A failed insert is swallowed, so those items are simply missing from the cache. A
 * failed read becomes a Result.Error carrying the generic error string.
 */
package com.soldedor.egov.data.repository.in_app_notification.docs.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.NotifDocsDao
import com.soldedor.egov.data.database.local.entity.NotifDocsEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InAppNotificationDocsLocalDataSource(
    private val context: Context,
    private val dao: NotifDocsDao
) {

    suspend fun addAll(items: List<NotifDocsEntity>) {
        withContext(Dispatchers.IO) {
            try {
                dao.insertAll(items)
            } catch (ex: Exception) {
                // Ignore
            }
        }
    }

    suspend fun getNotificationDocs(): Result<List<NotifDocsEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                // The DAO call takes no query, so every stored doc is returned unfiltered and
                // unpaged.
                Result.Success(dao.getNotifLogs())
            } catch (ex: Exception) {
                Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        }
    }
}
