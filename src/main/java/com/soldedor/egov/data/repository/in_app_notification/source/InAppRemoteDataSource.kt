package com.soldedor.egov.data.repository.in_app_notification.source

import android.content.Context
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.database.local.entity.NotifEntity
import egov.app.R
import api.InAppNotificationApi
import network.NetworkResult

class InAppRemoteDataSource(private val context: Context, private val api: InAppNotificationApi) {

    suspend fun getInAppNotification(): Result<List<NotifEntity>> =
        when (val response = api.getNotifications()) {
            is NetworkResult.Success -> {
                val notification = response.value.data?.listings?.convertsNotificationToEntity()
                // Missing data or listings gives a successful empty list, not an error.
                Result.Success(notification ?: listOf())
            }
            is NetworkResult.ServerError ->
                Result.Error(response.error)
            is NetworkResult.NetworkError ->
                Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is NetworkResult.UnknownError ->
                Result.Error(null)
        }

    suspend fun readAllNotification(): Result<String> =
        when (val response = api.readAllNotifications()) {
            is NetworkResult.Success -> {
                // A missing message still counts as success, with an empty string.
                val message = response.value.data?.message ?: ""
                Result.Success(message)
            }
            is NetworkResult.ServerError ->
                Result.Error(response.error)
            is NetworkResult.NetworkError ->
                Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is NetworkResult.UnknownError ->
                Result.Error(null)
        }
}
