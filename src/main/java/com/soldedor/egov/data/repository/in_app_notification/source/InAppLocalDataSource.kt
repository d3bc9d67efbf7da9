/*
 * Wraps a notification DAO so every call runs on the IO dispatcher. The insert and purge calls
 * swallow any exception, so callers get no sign that a write failed. The read turns any exception
 * into an error result that carries a localized generic message.
 */
package com.soldedor.egov.data.repository.in_app_notification.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.NotifDao
import com.soldedor.egov.data.database.local.entity.NotifEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InAppLocalDataSource(private val context: Context, private val dao : NotifDao) {

        suspend fun addAll(entities: List<NotifEntity>) {
            withContext(Dispatchers.IO) {
                try {
                    dao.insertAll(entities)
                } catch (e: Exception) {
                    // Insert failures are ignored
                }
                // The try/catch is the block's last expression, so this ends the block with Unit
                // whichever branch ran.
                Unit
            }
        }

        suspend fun getInAppNotification(): Result<List<NotifEntity>> {
            return withContext(Dispatchers.IO) {
                try {
                    Result.Success(dao.getNotification())
                } catch (e: Exception) {
                    // The caught exception is dropped, and only the localized generic string
                    // reaches the caller.
                    Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
                }
            }
        }

        suspend fun purge() {
            withContext(Dispatchers.IO) {
                try {
                    dao.purgeData()
                } catch (e: Exception) {
                    // Purge failures are ignored
                }
                Unit
            }
        }


}
