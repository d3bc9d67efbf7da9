/*
 * Exchanges a code through SsoApi and maps each ApiResponse variant to a Result: the
 * ExchangeCodeResponse body on success, the server's error body on an API error, a localized
 * message on a network failure, and a null error otherwise.
 */
package com.soldedor.egov.data.repository.sso.source

import android.content.Context
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.ExchangeCodeResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import fd.ExchangeCodeRemoteDataSource
import ka.SsoApi
import network.ApiResponse

class SsoRemoteDataSource(
    private val context: Context,
    private val api: SsoApi,
) : ExchangeCodeRemoteDataSource {
    override suspend fun generateAuthCode(code: String): Result<ExchangeCodeResponse> {
        // The success and error bodies are cast to the response types this method returns.
        return when (val response = api.generateAuthCode(code = code)) {
            is ApiResponse.Success -> Result.Success(response.body as ExchangeCodeResponse)
            is ApiResponse.Error -> Result.Error(errorMessageResponse = response.body as ErrorMessageResponse)
            is ApiResponse.NetworkError -> {
                // Context is used only here, to read the network error string.
                val message = context.getString(R.string.network_error_message)
                val error = ErrorMessageResponse(message = message)
                Result.Error(errorMessageResponse = error)
            }

            is ApiResponse.Unknown -> Result.Error(errorMessageResponse = null)
        }
    }
}
