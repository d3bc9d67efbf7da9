/*
 * Fetches one page of notification logs, sending the filter query as a map, and turns each of the
 * four API response kinds into a Result. Only a successful response gives logs, converted to local
 * entities.
 */
package com.soldedor.egov.data.repository.in_app_notification.log.source

import android.content.Context
import com.soldedor.egov.data.database.local.entity.NotifLogsEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.notification.NotifFilterQuery
import egov.app.R
import api.NotificationApi
import network.ApiResponse

class InAppNotificationLogsRemoteDataSource(
    private val context: Context,
    private val api: NotificationApi
) {

    suspend fun getNotificationLogs(query: NotifFilterQuery): Result<List<NotifLogsEntity>> {

        when (val res = api.fetchNotificationLogs(query.toMap())) {
            is ApiResponse.Success -> {
                // A success with no data still counts as success and gives an empty list.
                val logs = res.body.data?.convertNotificationLogsToEntity() ?: listOf()
                return Result.Success(logs)
            }

            is ApiResponse.Error -> {
                return Result.Error(res.body)
            }

            is ApiResponse.NetworkError -> {
                return Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            }

            is ApiResponse.Unknown -> {
                // An unknown response gives an error with no message body.
                return Result.Error(null)
            }
        }
    }
}
