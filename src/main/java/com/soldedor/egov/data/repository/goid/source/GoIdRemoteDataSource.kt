/*
 * Wraps the provisioning calls of GoIdApi and turns each ApiResponse into the app's own Result
 * type, so callers see only success values or ErrorMessageResponse errors. All four suspend
 * functions share the same mapping. A server error body is passed through unchanged. A network
 * failure becomes an error whose message comes from the Context's string resources. An unknown
 * response becomes an error with a null body, and the class keeps no state of its own between
 * calls.
 */
package com.soldedor.egov.data.repository.goid.source

import android.content.Context
import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.goid.request.GoIDCallbackProvisionRequest
import com.soldedor.egov.data.model.goid.response.GoIDProvision
import com.soldedor.egov.data.model.goid.response.GoIDProvisionResponse
import egov.app.R
import api.GoIdApi
import network.ApiResponse

/**
 * The context is used only to look up the localized network-error text.
 */
class GoIdRemoteDataSource(
    private val context: Context,
    private val api: GoIdApi
) {

    suspend fun callbackProvision(transactionCode: String): Result<String> {
        // The request takes a list, so the single code is sent as a one-element array; for
        // example, "A1" becomes ["A1"].
        val transactionCodes = arrayListOf(transactionCode)
        val param = GoIDCallbackProvisionRequest(pcArray = transactionCodes)
        return when (val result = api.submitCallbackProvision(param)) {
            is ApiResponse.Success<DataMessageResponse> -> {
                val response = result.body
                // Prefers the nested data message, then falls back to the top-level message, and
                // yields an empty string when both are null, so Success never carries null.
                val message = response.data?.message ?: response.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error<ErrorMessageResponse> -> {
                Result.Error(result.body)
            }
            is ApiResponse.NetworkError -> {
                // A network failure has no server body, so an ErrorMessageResponse is built
                // locally that carries only the localized message.
                Result.Error(
                    ErrorMessageResponse(
                        message = context.getString(R.string.network_error_message)
                    )
                )
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    suspend fun getProvisions(): Result<List<GoIDProvision>> {
        return when (val result = api.getProvisions()) {
            is ApiResponse.Success<GoIDProvisionResponse> -> {
                val response = result.body
                // A missing data object or a missing provision list gives an empty list rather
                // than an error, so callers cannot tell "no provisions" apart from "field absent".
                val provisions = response.data?.goIDProvisions ?: arrayListOf()
                Result.Success(provisions)
            }
            is ApiResponse.Error<ErrorMessageResponse> -> {
                Result.Error(result.body)
            }
            is ApiResponse.NetworkError -> {
                Result.Error(
                    ErrorMessageResponse(
                        message = context.getString(R.string.network_error_message)
                    )
                )
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    /**
     * Sends no parameters and extracts the success message the same way as callbackProvision.
     */
    suspend fun setProvision(): Result<String> {
        return when (val result = api.setProvision()) {
            is ApiResponse.Success<DataMessageResponse> -> {
                val response = result.body
                val message = response.data?.message ?: response.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error<ErrorMessageResponse> -> {
                Result.Error(result.body)
            }
            is ApiResponse.NetworkError -> {
                Result.Error(
                    ErrorMessageResponse(
                        message = context.getString(R.string.network_error_message)
                    )
                )
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    /**
     * Uses the same result mapping as setProvision and differs only in the endpoint it calls.
     */
    suspend fun setReProvision(): Result<String> {
        return when (val result = api.setReProvision()) {
            is ApiResponse.Success<DataMessageResponse> -> {
                val response = result.body
                val message = response.data?.message ?: response.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error<ErrorMessageResponse> -> {
                Result.Error(result.body)
            }
            is ApiResponse.NetworkError -> {
                Result.Error(
                    ErrorMessageResponse(
                        message = context.getString(R.string.network_error_message)
                    )
                )
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

}
