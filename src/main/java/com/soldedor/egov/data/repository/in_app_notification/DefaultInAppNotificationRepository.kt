package com.soldedor.egov.data.repository.in_app_notification

import com.soldedor.egov.data.database.local.entity.NotifEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.in_app_notification.source.InAppLocalDataSource
import com.soldedor.egov.data.repository.in_app_notification.source.InAppRemoteDataSource
import notification.InAppNotificationRepository

/**
 * Orchestrates reads from remote and local so the ViewModel never touches
 * network or database code directly.
 *
 * Note: The local cache is only updated after a successful remote fetch,
 * so users may not have data when offline if they haven't performed an
 * online data fetch before.
 */
class DefaultInAppNotificationRepository(
    private val localDataSource: InAppLocalDataSource,
    private val remoteDataSource: InAppRemoteDataSource
): InAppNotificationRepository {
    /**
     * Fetches notifications while prioritizing up-to-date data when possible.
     *
     * @return contains the fetched list of Notifications.
     */
    override suspend fun getInAppNotification(): Result<List<NotifEntity>> {
        // Try to fetch latest notifications from the network.
        val remoteData = remoteDataSource.getInAppNotification()

        return when (remoteData) {
            is Result.Success -> {
                // Update local cache so the app stays usable offline.
                localDataSource.purge()
                // Purging first means the cache holds only the latest remote list, so an empty
                // remote list leaves the cache empty.
                localDataSource.addAll(remoteData.data)

                // Return the freshest data we just loaded.
                remoteData
            }
            else -> {
                // Network failed; fall back to locally cached notifications.
                val localData = localDataSource.getInAppNotification()

                // Prefer serving real cached data; otherwise surface the original error
                if (localData is Result.Success) {
                    // An empty cache still counts as Success, so an empty list is returned and the
                    // network error is hidden.
                    localData
                } else {
                    // Both reads failed, so the remote failure is returned unchanged instead of
                    // the local one.
                    remoteData
                }
            }
        }
    }

    /**
     * Delegates directly to the remote data source.
     *
     * @return the result returned by the remote data source.
     */
    override suspend fun getVersion(): Result<String> {
        // There is no local fallback and nothing is cached here, so any remote failure reaches the
        // caller as is.
        return remoteDataSource.readAllNotification()
    }
}
