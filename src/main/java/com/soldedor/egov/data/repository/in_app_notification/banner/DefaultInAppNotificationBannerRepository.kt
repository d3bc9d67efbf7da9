package com.soldedor.egov.data.repository.in_app_notification.banner

import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.in_app_notification.banner.source.InAppBannerLocalDataSource
import com.soldedor.egov.data.repository.in_app_notification.banner.source.InAppBannerRemoteDataSource
import banner.InAppNotificationBannerRepository

/**
 * Orchestrates reads from remote and local so the ViewModel never touches network or database code directly.
 *
 * Note: The local cache is only updated after a successful remote fetch,
 *       so users may not have data when offline if they haven't
 *       performed an online data fetch before.
 */
class DefaultInAppNotificationBannerRepository(
    private val localDataSource: InAppBannerLocalDataSource,
    private val remoteDataSource: InAppBannerRemoteDataSource
): InAppNotificationBannerRepository {
    /**
     * Default prioritizes updated data while having a fallback of the saved values.
     *
     * @return  the remote result, the cached banners, or the remote error if both fail.
     */
    override suspend fun getInAppNotificationBanner(): Result<List<NotifBannerEntity>> {
        // Try to fetch latest banners from the network.
        val remoteData = remoteDataSource.getInAppNotificationBanner()

        return when (remoteData) {
            is Result.Success -> {
                // Update local cache so the app stays usable offline.
                localDataSource.purge()
                // Both local calls swallow their own exceptions. A failed insert after a
                // successful purge leaves the cache empty, while this still returns the remote
                // data.
                localDataSource.addAll(remoteData.data)

                // Return the freshest data we just loaded.
                remoteData
            }
            else -> {
                // Network failed; fall back to locally cached banners.
                val localData = localDataSource.getInAppNotificationBanner()

                // Prefer serving real cached data; otherwise surface the original error
                if (localData is Result.Success) {
                    // The local source returns Success even with no rows, so an offline first
                    // launch yields an empty list rather than the network error.
                    localData
                } else {
                    // This is reached only when the database read threw, and the caller sees the
                    // remote error.
                    remoteData
                }
            }
        }
    }
}
