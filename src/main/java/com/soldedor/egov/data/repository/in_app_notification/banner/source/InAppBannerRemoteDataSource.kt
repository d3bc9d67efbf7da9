package com.soldedor.egov.data.repository.in_app_notification.banner.source

import android.content.Context
import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import api.NotificationApi
import network.ApiResponse

/**
 * Makes the actual network call with the [NotificationApi] to fetch data from the backend.
 */
class InAppBannerRemoteDataSource(private val context: Context, private val api: NotificationApi) {
    /**
     * Fetches the notification banners from the API
     *
     * @return  an empty list when the response has no listings, or an error on failure.
     */
    suspend fun getInAppNotificationBanner(): Result<List<NotifBannerEntity>> {
        // Map the API response into our repository's Result type.
        return when (val apiFetch = api.getNotifications()) {
            // Convert complex entities
            is ApiResponse.Success ->               Result.Success(apiFetch.body.data?.listings?.convertsNotificationBannerToEntity() ?: emptyList())
            is ApiResponse.Error ->                 Result.Error(apiFetch.body)
            is ApiResponse.NetworkError ->          Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown ->               Result.Error(null)
        }
    }
}
