/*
 * Implements RegisterRepository by forwarding each sign-up OTP step (sending or confirming a code
 * for an email address or a mobile number) to RegisterApi and turning the ApiResponse into a
 * Result. All four methods map failures the same way: server errors pass their body through,
 * network failures become an ErrorMessageResponse holding the network_error_message string read
 * through the Context, and Unknown responses become an Error with a null body. The class holds no
 * state of its own, so it does not enforce any order between the send and confirm calls.
 */
package com.soldedor.egov.data.repository.register.source

import android.content.Context
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.register.request.RegisterEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.register.request.RegisterEmailAddressSendOtpForm
import com.soldedor.egov.data.model.register.request.RegisterMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.register.request.RegisterMobileNumberSendOtpForm
import com.soldedor.egov.data.model.register.response.RegisterMobileNumberSendOtpData
import egov.app.R
import api.RegisterApi
import repository.RegisterRepository
import network.ApiResponse

class RegisterRemoteDataSource(
    private val context: Context,
    private val api: RegisterApi,
) : RegisterRepository {

    /**
     * On success the confirmation token is returned. A missing token becomes an empty string
     * rather than an error, so a Success can carry "" and callers needing a token must test for
     * emptiness.
     */
    override suspend fun registerEmailAddressConfirmOtp(form: RegisterEmailAddressConfirmOtpForm): Result<String> {
        return when (val response = api.registerEmailAddressConfirmOtp(form)) {
            is ApiResponse.Success -> Result.Success(data = response.body.token.orEmpty())
            is ApiResponse.Error -> Result.Error(errorMessageResponse = response.body)
            is ApiResponse.NetworkError -> Result.Error(errorMessageResponse = ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(errorMessageResponse = null)
        }
    }

    /**
     * Handles the token the same way as the email confirmation: a null token yields a Success
     * holding an empty string.
     */
    override suspend fun registerMobileNumberConfirmOtp(form: RegisterMobileNumberConfirmOtpForm): Result<String> {
        return when (val response = api.registerMobileNumberConfirmOtp(form)) {
            is ApiResponse.Success -> Result.Success(data = response.body.token.orEmpty())
            is ApiResponse.Error -> Result.Error(errorMessageResponse = response.body)
            is ApiResponse.NetworkError -> Result.Error(errorMessageResponse = ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(errorMessageResponse = null)
        }
    }

    override suspend fun registerEmailAddressSendOtp(form: RegisterEmailAddressSendOtpForm): Result<String> {
        // If neither message is present, the result is still a Success, carrying an empty string.
        return when (val response = api.sendEmailAddressOtp(form)) {
            // Prefer the nested data message, then the top-level message
            is ApiResponse.Success -> Result.Success(data = response.body.data?.message ?: response.body.message ?: "")
            is ApiResponse.Error -> Result.Error(errorMessageResponse = response.body)
            is ApiResponse.NetworkError -> Result.Error(errorMessageResponse = ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(errorMessageResponse = null)
        }
    }

    override suspend fun registerMobileNumberSendOtp(form: RegisterMobileNumberSendOtpForm): Result<RegisterMobileNumberSendOtpData> {
        // Unlike the email send step, the whole success body is converted to
        // RegisterMobileNumberSendOtpData instead of being reduced to a message string.
        return when (val response = api.sendMobileNumberOtp(form)) {
            is ApiResponse.Success -> Result.Success(data = response.body.toRegisterMobileNumberSendOtpData())
            is ApiResponse.Error -> Result.Error(errorMessageResponse = response.body)
            is ApiResponse.NetworkError -> Result.Error(errorMessageResponse = ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(errorMessageResponse = null)
        }
    }
}
