/*
 * Adapts the login network calls to the app's Result type, turning a distinct outcome of each call
 * into either a success value or an error. Each method calls the matching LoginApi function with
 * the form it receives, then maps the four ApiResponse cases. Success becomes Result.Success,
 * Error passes the server's error body into Result.Error, NetworkError builds a localized error
 * message, and Unknown yields Result.Error(null). The class keeps no state beyond the injected
 * context and api, and nothing in it enforces an order between the send and confirm calls.
 */
package com.soldedor.egov.data.repository.login.source

import android.content.Context

import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.login.request.CheckCredentialDetailForm
import com.soldedor.egov.data.model.login.request.LoginEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.login.request.LoginEmailAddressSendOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberSendOtpForm
import com.soldedor.egov.data.model.login.response.CheckCredentialDetailData
import com.soldedor.egov.data.model.login.response.LoginEmailAddressConfirmOtpResponse
import com.soldedor.egov.data.model.login.response.LoginMobileNumberConfirmOtpResponse

import egov.app.R

import api.LoginApi

import datasource.LoginDataSource

import network.ApiResponse

/**
 * Each when below has no else branch, so it compiles only while these four cases cover every
 * ApiResponse; a new subtype must be mapped in all five methods.
 */
class LoginRemoteDataSource(
    private val context: Context,
    private val api: LoginApi
) : LoginDataSource {

    /**
     * A Success carries a plain string, preferring data.message, then the top-level message, then
     * an empty string, so it is never null. For example, data null and message "sent" yields
     * "sent". Unknown errors carry no body, so callers must handle a null error.
     */
    override suspend fun sendMobileNumberOtp(
        form: LoginMobileNumberSendOtpForm
    ): Result<String> = when (val response = api.sendMobileNumberOtp(form)) {
        is ApiResponse.Success -> Result.Success(
            response.body.data?.message ?: response.body.message ?: ""
        )
        is ApiResponse.Error -> Result.Error(response.body)
        is ApiResponse.NetworkError -> {
            // A network failure brings no server body, so the message is read from a string
            // resource; this lookup is the only use of the Context.
            val networkError = context.getString(R.string.network_error_message)
            Result.Error(
                ErrorMessageResponse(
                    message = networkError
                )
            )
        }
        is ApiResponse.Unknown -> Result.Error(null)
    }

    /**
     * The email endpoint gets the same message fallback and error mapping as the mobile send.
     */
    override suspend fun sendEmailAddressOtp(
        form: LoginEmailAddressSendOtpForm
    ): Result<String> = when (val response = api.sendEmailAddressOtp(form)) {
        is ApiResponse.Success -> Result.Success(
            response.body.data?.message ?: response.body.message ?: ""
        )
        is ApiResponse.Error -> Result.Error(response.body)
        is ApiResponse.NetworkError -> {
            val networkError = context.getString(R.string.network_error_message)
            Result.Error(
                ErrorMessageResponse(
                    message = networkError
                )
            )
        }
        is ApiResponse.Unknown -> Result.Error(null)
    }

    /**
     * Unlike the send methods, a Success here passes the whole response body through, and callers
     * read its fields themselves.
     */
    override suspend fun confirmMobileNumberOtp(
        form: LoginMobileNumberConfirmOtpForm
    ): Result<LoginMobileNumberConfirmOtpResponse> =
        when (val response = api.confirmMobileNumberOtp(form)) {
            is ApiResponse.Success -> Result.Success(response.body)
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val networkError = context.getString(R.string.network_error_message)
                Result.Error(
                    ErrorMessageResponse(
                        message = networkError
                    )
                )
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }

    /**
     * This is the email counterpart of confirmMobileNumberOtp and also passes the whole body
     * through.
     */
    override suspend fun confirmEmailAddressOtp(
        form: LoginEmailAddressConfirmOtpForm
    ): Result<LoginEmailAddressConfirmOtpResponse> =
        when (val response = api.confirmEmailAddressOtp(form)) {
            is ApiResponse.Success -> Result.Success(response.body)
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val networkError = context.getString(R.string.network_error_message)
                Result.Error(
                    ErrorMessageResponse(
                        message = networkError
                    )
                )
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }

    /**
     * When the server omits data in a Success, a default-constructed CheckCredentialDetailData is
     * returned instead of null. Callers therefore cannot tell a missing payload from one holding
     * default values.
     */
    override suspend fun checkCredentialDetail(
        form: CheckCredentialDetailForm
    ): Result<CheckCredentialDetailData> = when (val response =
        api.checkCredentialDetail(form)) {
        is ApiResponse.Success -> Result.Success(response.body.data ?: CheckCredentialDetailData())
        is ApiResponse.Error -> Result.Error(response.body)
        is ApiResponse.NetworkError -> {
            val networkError = context.getString(R.string.network_error_message)
            Result.Error(
                ErrorMessageResponse(
                    message = networkError
                )
            )
        }
        is ApiResponse.Unknown -> Result.Error(null)
    }


}
