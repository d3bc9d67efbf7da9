/*
 * Wraps each ScanQrApi call and turns its ApiResponse into the app's Result type, so callers get
 * either the unwrapped payload or an error. Each suspend method makes exactly one api call and
 * maps the four response cases the same way. A server error passes its body through unchanged, a
 * network failure becomes the localized network error message, and an unknown response becomes an
 * error with no body. The only shared state is the context used for string lookup and the api, so
 * the methods can be called in any order.
 */
package com.soldedor.egov.data.repository.scanqr.source

import android.content.Context
import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.scanqr.request.AuthorizeRequest
import com.soldedor.egov.data.model.scanqr.request.Inquire
import com.soldedor.egov.data.model.scanqr.request.RequestAuthorization
import com.soldedor.egov.data.model.scanqr.response.InquireResponse
import com.soldedor.egov.data.model.scanqr.response.RequestAuthorizationResponse
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse
import egov.app.R
import api.ScanQrApi
import network.ApiResponse

class ScanQrRemoteDataSource(
    val context: Context,
    val api: ScanQrApi,
) {
    suspend fun requestAuthorization(authorization: RequestAuthorization): Result<RequestAuthorizationResponse.Data> {
        // Exhaustive over the four ApiResponse cases; an Unknown response yields
        // Result.Error(null), so callers must handle an error without a message.
        return when (val response = api.requestAuthorization(authorization)) {
            is ApiResponse.Success -> {
                // A successful response whose data is null is reported as an error with the
                // network error message, so Result.Success here never carries null.
                val data = response.body.data
                if (data != null) Result.Success(data)
                else Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    suspend fun inquire(inquire: Inquire): Result<InquireResponse.Data> {
        // A null trackingNo is sent as an empty string under the tracking_no key, so the request
        // always includes that parameter.
        val params = mapOf(
            "tracking_no" to (inquire.trackingNo ?: "")
        )

        return when (val response = api.inquire(params)) {
            is ApiResponse.Success -> {
                val data = response.body.data
                if (data != null) Result.Success(data)
                else Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    // get data
    suspend fun requestData(): Result<RequestDataResponse.Data> {
        // Takes no input and maps the response like the other data calls, failing when the body's
        // data is null.
        return when (val response = api.requestData()) {
            is ApiResponse.Success -> {
                val data = response.body.data
                if (data != null) Result.Success(data)
                else Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    /**
     * On success the message comes from data first, then from the body's own message, then an
     * empty string; for example, null data and a body message of "Done" give Success("Done").
     */
    suspend fun authorizeRequest(request: AuthorizeRequest): Result<String> {
        return when (val response = api.authorizeRequest(request)) {
            is ApiResponse.Success -> Result.Success(response.body.data?.message ?: (response.body as DataMessageResponse).message ?: "")
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    /**
     * Uses the same message fallback as authorizeRequest, keyed only by requestId.
     */
    suspend fun deleteRequest(requestId: String): Result<String> {
        return when (val response = api.deleteRequest(requestId)) {
            is ApiResponse.Success -> Result.Success(response.body.data?.message ?: (response.body as DataMessageResponse).message ?: "")
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

}
