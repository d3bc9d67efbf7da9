/*
 * Calls the notification API to fetch notifications or mark them all read, and maps each
 * ApiResponse variant onto Result. Success bodies become entities or a message, and server errors
 * pass their body through. Network failures get a localized message, and unknown responses become
 * an error with a null payload. Unlike the local source, these calls do not switch dispatcher.
 */
package com.soldedor.egov.data.repository.in_app_notification.source

import android.content.Context
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.database.local.entity.NotifEntity
import egov.app.R
import api.InAppNotificationApi
import network.ApiResponse

class InAppRemoteDataSource(private val context: Context, private val api: InAppNotificationApi) {

    suspend fun getInAppNotification(): Result<List<NotifEntity>> =
        when (val response = api.getNotifications()) {
            is ApiResponse.Success -> {
                // If data or listings is missing, this is null, and the next step turns that into
                // an empty list, so a success never holds null.
                val notification = response.body.data?.listings?.convertsNotificationToEntity()
                Result.Success(notification ?: listOf())
            }
            is ApiResponse.Error ->
                Result.Error(response.body)
            is ApiResponse.NetworkError ->
                Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown ->
                Result.Error(null)
        }

    suspend fun readAllNotification(): Result<String> =
        when (val response = api.readAllNotifications()) {
            is ApiResponse.Success -> {
                // A missing data or message becomes an empty string and still counts as success.
                val message = response.body.data?.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error ->
                Result.Error(response.body)
            is ApiResponse.NetworkError ->
                Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown ->
                Result.Error(null)
        }
}
