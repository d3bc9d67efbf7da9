/*
 * Turns the account API's in-app notification update call into a Result holding a message string
 * or an error. Server errors pass their body through, network failures get a localized message,
 * and unknown responses give an error with no body.
 */
package com.soldedor.egov.data.repository.notifications.source

import android.content.Context
import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import api.AccountApi
import network.ApiResponse

class NotificationRemoteDataSource(private val context: Context, private val api: AccountApi) {

    suspend fun updateInAppNotification(): Result<String> {
        return when (val response = api.updateInAppNotification()) {
            is ApiResponse.Success -> {
                val dataMessageResponse = response.body as DataMessageResponse
                // The nested data message wins over the top-level one. If both are null, the call
                // still counts as a success, with an empty string.
                val message = dataMessageResponse.data?.message ?: dataMessageResponse.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body as ErrorMessageResponse)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}
