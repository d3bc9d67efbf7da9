package com.soldedor.egov.data.repository.emailotp

import android.content.Context
import api.AccountApi
import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import network.ApiResponse
import repository.EmailOtpRepository

/** Email verification through the server's verification/email endpoints. */
class DefaultEmailOtpRepository(
    private val context: Context,
    private val api: AccountApi
) : EmailOtpRepository {

    /** The view models pass the code the user typed: it is confirmed with the server. */
    override suspend fun sendEmailOtp(email: String): Result<String> = message(api.confirmEmailOtp(email))

    /** Asks the server to mail a new code to the account's address. */
    override suspend fun resendEmailOtp(): Result<String> = message(api.sendEmailOtp())

    private fun message(response: ApiResponse<DataMessageResponse, ErrorMessageResponse>): Result<String> =
        when (response) {
            is ApiResponse.Success -> Result.Success(response.body.data?.message ?: response.body.message ?: "")
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
}
