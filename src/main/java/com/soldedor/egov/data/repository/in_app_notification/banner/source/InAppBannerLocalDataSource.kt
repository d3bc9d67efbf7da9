package com.soldedor.egov.data.repository.in_app_notification.banner.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.NotifBannerDao
import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Read and write Notification banner data from a local database.
 */

class InAppBannerLocalDataSource(private val context: Context, private val dao: NotifBannerDao) {
    /**
     * Save the Notification banners to the local database.
     *
     * @param entities the banners to store.
     */
    suspend fun addAll(entities: List<NotifBannerEntity>) {
        // Failures are swallowed here, so callers cannot tell that a save failed, and the
        // repository still returns the remote data.
        withContext(Dispatchers.IO) {
            try {
                // Saves the new data
                dao.insertAll(entities)
            } catch (errorException: Exception) {
                // Ignore insert failures
            }
        }
    }

    /**
     * Load the Notification banners from the local database.
     *
     * @return the stored banners, or an error if loading failed.
     */
    suspend fun getInAppNotificationBanner(): Result<List<NotifBannerEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                // Load all banners
                Result.Success(dao.getNotifBanner())
            } catch (error: Exception) {
                // The exception detail is dropped, so callers get only the generic message.
                Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        }
    }

    /**
     * Deletes the old data of Notification banners.
     */
    suspend fun purge() {
        withContext(Dispatchers.IO) {
            try {
                // A failed delete is ignored, so the insert that follows still runs with the old
                // rows left in place.
                dao.purgeData()
            } catch (exc: Exception) {
                //do nothing
            }
        }
    }
}
