/*
 * Fetches notification docs from the API and maps each ApiResponse case onto a Result. The filter
 * query is flattened to a map for the call, and a success converts the body's data into entities.
 * Every failure becomes Result.Error: server errors keep their body, network errors get a
 * localized message, and unknown responses carry null.
 */
package com.soldedor.egov.data.repository.in_app_notification.docs.source

import android.content.Context
import com.soldedor.egov.data.database.local.entity.NotifDocsEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.notification.NotifFilterQuery
import egov.app.R
import api.NotificationApi
import network.ApiResponse

class InAppNotificationDocsRemoteDataSource(
    private val context: Context,
    private val api: NotificationApi,
) {

    suspend fun getNotificationDocs(query: NotifFilterQuery): Result<List<NotifDocsEntity>> {
        val queryMap = query.toMap()
        return when (val response = api.getNotificationDocs(queryMap)) {
            is ApiResponse.Success -> {
                val data = response.body.data
                // A null data field yields an empty success list, not an error.
                val resultList = data?.convertNotificationDocsToEntity() ?: emptyList()
                Result.Success(resultList)
            }

            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(
                    context.getString(
                        R.string.network_error_message
                    )
                )
            )

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}
