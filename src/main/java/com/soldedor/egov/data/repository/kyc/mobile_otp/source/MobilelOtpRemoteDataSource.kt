/*
 * Adapts the account API's mobile one-time-code send and confirm calls to the app's Result type;
 * each method turns the four ApiResponse cases into one Success or Error, keeping no state between
 * calls.
 */
package com.soldedor.egov.data.repository.kyc.mobile_otp.source

import android.content.Context
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import api.AccountApi
import mobileotp.MobileOtpDataSource
import network.ApiResponse

class MobilelOtpRemoteDataSource(
    val context: Context,
    val api: AccountApi
) : MobileOtpDataSource {

    override suspend fun sendMobileOtp(): Result<String> {
        // A server Error passes its body through unchanged, while a network failure is rebuilt as
        // an ErrorMessageResponse holding the localized network error string.
        return when (val apiResponse = api.sendMobileOtp()) {
            is ApiResponse.Success -> Result.Success(apiResponse.body.data?.message ?: apiResponse.body.message ?: "")
            is ApiResponse.Error -> Result.Error(apiResponse.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun confirmMobileOtp(otp: String): Result<String> {
        // Success with neither a data message nor a top-level message still counts as success,
        // carrying an empty string.
        return when (val apiResponse = api.confirmMobileOtp(otp)) {
            is ApiResponse.Success -> Result.Success(apiResponse.body.data?.message ?: apiResponse.body.message ?: "")
            is ApiResponse.Error -> Result.Error(apiResponse.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}
