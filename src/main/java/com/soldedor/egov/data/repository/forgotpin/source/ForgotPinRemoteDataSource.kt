/*
 * Turns the four forgot-PIN OTP calls of ForgotPinApi into Result values for the layers above:
 * sending and confirming a code, each for an email address or a mobile number. Each method awaits
 * one API call and maps the ApiResponse variant it gets back. A successful confirm passes its body
 * through whole, and a successful send is reduced to a message string. Error bodies pass through
 * unchanged. A network failure becomes an ErrorMessageResponse built from a localized string, and
 * an unknown outcome becomes an error with a null body, so callers must accept a missing error.
 */
package com.soldedor.egov.data.repository.forgotpin.source

import android.content.Context

import datasource.RemoteDataSource

import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressSendOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberSendOtpForm
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinEmailAddressConfirmOtpResponse
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinMobileNumberConfirmOtpResponse

import egov.app.R

import service.ForgotPinApi

import network.ApiResponse

/**
 * The context is used only to read the network error string resource, and the api makes every
 * remote call.
 */
class ForgotPinRemoteDataSource(
    private val context: Context,
    private val api: ForgotPinApi
) : RemoteDataSource {

    /**
     * Returns the whole confirm response body on success so callers can read any field of it.
     */
    override suspend fun confirmEmailAddressOtp(form: ForgotPinEmailAddressConfirmOtpForm): Result<ForgotPinEmailAddressConfirmOtpResponse> {
        return when (val response = api.confirmEmailAddressOtp(form)) {
            is ApiResponse.Success -> Result.Success(response.body)

            is ApiResponse.Error -> Result.Error(response.body)

            is ApiResponse.NetworkError -> {
                // A network failure carries no server body, so a local message stands in and the
                // caller still has text to show.
                val errorMessage = context.getString(R.string.network_error_message)

                val errorMessageResponse = ErrorMessageResponse(errorMessage)

                Result.Error(errorMessageResponse)
            }

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun sendMobileNumberOtp(form: ForgotPinMobileNumberSendOtpForm): Result<String> {
        return when (val response = api.sendMobileNumberOtp(form)) {
            is ApiResponse.Success -> {
                // Prefers the nested data message, then the top-level message, then an empty
                // string. For example, null data with message "OTP sent" yields "OTP sent", and
                // both null yield "".
                val successMessage = response.body.data?.message ?: response.body.message ?: ""

                Result.Success(successMessage)
            }

            is ApiResponse.Error -> Result.Error(response.body)

            is ApiResponse.NetworkError -> {
                val errorMessage = context.getString(R.string.network_error_message)

                val errorMessageResponse = ErrorMessageResponse(errorMessage)

                Result.Error(errorMessageResponse)
            }

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun sendEmailAddressOtp(form: ForgotPinEmailAddressSendOtpForm): Result<String> {
        return when (val response = api.sendEmailAddressOtp(form)) {
            is ApiResponse.Success -> {
                // Uses the same three-step message fallback as the mobile number send.
                val successMessage = response.body.data?.message ?: response.body.message ?: ""

                Result.Success(successMessage)
            }

            is ApiResponse.Error -> Result.Error(response.body)

            is ApiResponse.NetworkError -> {
                val errorMessage = context.getString(R.string.network_error_message)

                val errorMessageResponse = ErrorMessageResponse(errorMessage)

                Result.Error(errorMessageResponse)
            }

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    /**
     * Mirrors confirmEmailAddressOtp for the mobile number channel, with the same four-way
     * mapping.
     */
    override suspend fun confirmMobileNumberOtp(form: ForgotPinMobileNumberConfirmOtpForm): Result<ForgotPinMobileNumberConfirmOtpResponse> {
        return when (val response = api.confirmMobileNumberOtp(form)) {
            is ApiResponse.Success -> Result.Success(response.body)

            is ApiResponse.Error -> Result.Error(response.body)

            is ApiResponse.NetworkError -> {
                val errorMessage = context.getString(R.string.network_error_message)

                val errorMessageResponse = ErrorMessageResponse(errorMessage)

                Result.Error(errorMessageResponse)
            }

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}
