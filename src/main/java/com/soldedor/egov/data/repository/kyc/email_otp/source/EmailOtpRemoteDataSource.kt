/*
 * Adapts the account API's email one-time-code send and confirm calls to the app's Result type,
 * mapping every ApiResponse variant the same way in both methods and keeping no state between
 * calls.
 */
package com.soldedor.egov.data.repository.kyc.email_otp.source

import android.content.Context
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import api.AccountApi
import emailotp.EmailOtpDataSource
import network.ApiResponse

class EmailOtpRemoteDataSource(
    val context: Context,
    val api: AccountApi
) : EmailOtpDataSource {

    override suspend fun sendEmailOtp(): Result<String> {
        // Success text falls back from the nested data message to the top-level message, then to
        // an empty string; network failures get a localized message from context.
        return when (val apiResponse = api.sendEmailOtp()) {
            is ApiResponse.Success -> Result.Success(apiResponse.body.data?.message ?: apiResponse.body.message ?: "")
            is ApiResponse.Error -> Result.Error(apiResponse.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun confirmEmailOtp(otp: String): Result<String> {
        // The mapping matches sendEmailOtp, so an Error holding null means an unrecognized
        // response rather than a server rejection.
        return when (val apiResponse = api.confirmEmailOtp(otp)) {
            is ApiResponse.Success -> Result.Success(apiResponse.body.data?.message ?: apiResponse.body.message ?: "")
            is ApiResponse.Error -> Result.Error(apiResponse.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}
