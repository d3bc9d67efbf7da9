/*
 * Calls the account API to refresh the token for this device and maps each kind of API response to
 * a Result, using localized string resources for messages the server did not provide.
 */
package com.soldedor.egov.data.repository.token.source

import android.content.Context
import api.AccountApi
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.RefreshToken
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.util.helper.DeviceInfo
import egov.app.R
import network.ApiResponse
import tokensource.TokenRemoteSource

class TokenRemoteDataSource(
    private val context: Context,
    private val api: AccountApi
) : TokenRemoteSource {

    override suspend fun refreshToken(): Result<RefreshToken> {

        val response = api.refreshToken(
            DeviceInfo.deviceId()
        )
        when (response) {
            is ApiResponse.Success -> {
                val tokenResponse = response.body
                // Missing data or a missing token falls back to an empty string, which the check
                // below treats as failure; a missing Firebase token also stays empty but still
                // counts as success.
                val token = (tokenResponse.data?.token ?: "")
                val firebaseToken = (tokenResponse.data?.firebaseToken ?: "")
                if (token.isNotEmpty()) {
                    return Result.Success(
                        data = RefreshToken(
                            token,
                            firebaseToken = firebaseToken
                        )
                    )
                } else {
                    return Result.Error(
                        ErrorMessageResponse(
                            message = context.getString(R.string.generic_error_message)
                        )
                    )
                }
            }
            is ApiResponse.Error -> {
                // Server error bodies pass straight through as the error payload.
                return Result.Error(response.body)
            }
            is ApiResponse.Unknown -> {
                // Unknown responses carry no message at all, unlike the other error branches.
                return Result.Error(null)
            }
            is ApiResponse.NetworkError -> {
                return Result.Error(
                    ErrorMessageResponse(
                        message = context.getString(R.string.network_error_message)
                    )
                )
            }
        }
    }

}
