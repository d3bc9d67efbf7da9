/*
 * Reads and stores cached notification logs through the DAO, moving each call onto the IO
 * dispatcher. A failed read becomes an error result, while a failed write is swallowed, so callers
 * cannot tell it happened.
 */
package com.soldedor.egov.data.repository.in_app_notification.log.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.NotifLogsDao
import com.soldedor.egov.data.database.local.entity.NotifLogsEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InAppNotificationLogsLocalDataSource(
    private val context: Context,
    private val dao: NotifLogsDao
) {

    suspend fun getNotificationLogs(): Result<List<NotifLogsEntity>> =
        withContext(Dispatchers.IO) {
            try {
                return@withContext Result.Success(dao.getNotifLogs())
            } catch (exception: Exception) {
                // Any exception from the DAO maps to the same localized generic message, so its
                // cause is not passed on.
                return@withContext Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        }

    suspend fun addAll(logs: List<NotifLogsEntity>) {
        withContext(Dispatchers.IO) {
            try {
                dao.insertAll(logs)
            } catch (exception: Exception) {
                // Insert failures are ignored.
            }
        }
    }
}
