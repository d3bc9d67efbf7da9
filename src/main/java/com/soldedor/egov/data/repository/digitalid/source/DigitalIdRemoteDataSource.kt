/*
 * Turns each DigitalIdApi call into a Result by matching the four ApiResponse cases. Success
 * bodies are unwrapped. Server errors pass their body through as the error. Network failures
 * become an ErrorMessageResponse built from a localized string read through the Context. Unknown
 * responses become an error with no message. The methods keep no state between calls, so they can
 * run in any order.
 */
package com.soldedor.egov.data.repository.digitalid.source

import android.content.Context

import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.MineriaIdForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.digitalid.response.DigitalIdData

import egov.app.R

import api.DigitalIdApi

import network.ApiResponse

class DigitalIdRemoteDataSource(
    private val context: Context, private val api: DigitalIdApi
) {

    suspend fun getDigitalIds(): Result<DigitalIdData> {
        val response = api.getDigitalIds()

        return when (response) {
            is ApiResponse.Success -> {
                // A success whose data field is null still gives Result.Success with a default
                // DigitalIdData, so callers never get a null payload from this branch.
                val data = (response.body).data ?: DigitalIdData()
                Result.Success(data)
            }
            is ApiResponse.Error -> {
                Result.Error(errorMessageResponse = (response.body))
            }
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(errorMessageResponse = ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> {
                // Unknown carries no body, so the error holds null and the caller must supply its
                // own text.
                Result.Error(errorMessageResponse = null)
            }
        }
    }

    /**
     * The return type is inferred from the branches; on success the body is converted by
     * convertItemsToEntity before it is wrapped.
     */
    suspend fun getScanQRHistories() = when (val response = api.getScanQRHistories()) {
            is ApiResponse.Success -> {
                val data = response.body.convertItemsToEntity()
                Result.Success(data)
            }
            is ApiResponse.Error -> {
                Result.Error(errorMessageResponse = response.body)
            }
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(errorMessageResponse = ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> {
                Result.Error(errorMessageResponse = null)
            }
        }

    suspend fun uploadMineriaId(body: MineriaIdForm): Result<String> {
        return when (val response = api.uploadMineriaId(body)) {
            is ApiResponse.Success -> {
                // Tries the nested data message first, then the top-level message, then an empty
                // string; for example, null data with message "ok" gives Success("ok").
                val message = response.body.data?.message ?: response.body.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> {
                Result.Error(errorMessageResponse = (response.body))
            }
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(errorMessageResponse = ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> {
                Result.Error(errorMessageResponse = null)
            }
        }
    }
}
