/*
 * Drives the login-by-number screen: each public method launches a coroutine in viewModelScope,
 * calls a login use case, and reports progress through one shared state flow. Every call emits
 * HasLoading(true), then HasLoading(false) once a Success or Error arrives, then a result state.
 * In all three methods a 429 error code maps to Dismissed instead of Error. The flow has no
 * replay, so a collector must already be subscribed or the emissions are dropped.
 */
package com.soldedor.egov.ui.login

import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.login.request.CheckCredentialDetailForm
import com.soldedor.egov.data.model.login.request.LoginEmailAddressSendOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberSendOtpForm
import com.soldedor.egov.data.model.login.response.CheckCredentialDetailData
import com.soldedor.egov.domain.login.LoginEmailAddressSendOtpUseCase
import com.soldedor.egov.domain.login.LoginMobileNumberSendOtpUseCase
import com.soldedor.egov.util.helper.DeviceInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.login.LoginUseCase

class LoginNumberViewModel(
    private val checkCredentialDetailUseCase: LoginUseCase,
    private val loginMobileNumberSendOtpUseCase: LoginMobileNumberSendOtpUseCase,
    private val loginEmailAddressSendOtpUseCase: LoginEmailAddressSendOtpUseCase) : BaseViewModel() {

    /** A [MutableSharedFlow] that manages [LoginNumberState] */
    private val mutableState = MutableSharedFlow<LoginNumberState>()

    /** Hot observable flow of [LoginNumberState] */
    val state = mutableState.asSharedFlow()

    /**
     * Looks up the credential for a username and emits FetchCredentialDetail on success.
     */
    fun checkCredentialDetail(username: String) {
        // A bare country code counts as no input
        val formattedNumber = if (username == "+63") "" else username
        // The bare-code check runs before trimming, so " +63" is compared untrimmed, fails the
        // match and is sent as "+63".
        val checkCredentialDetailForm = CheckCredentialDetailForm(
            formattedNumber.trim(),
            DeviceInfo.deviceInformation(),
            DeviceInfo.deviceId()
        )
        viewModelScope.launch {
            mutableState.emit(LoginNumberState.HasLoading(true))
            // Goes through the use case's repository directly rather than through a use-case
            // method.
            when (val result = checkCredentialDetailUseCase.repository.checkCredentialDetail(checkCredentialDetailForm)) {
                is Result.Success -> {
                    mutableState.emit(LoginNumberState.HasLoading(false))
                    mutableState.emit(
                        LoginNumberState.FetchCredentialDetail(
                            data = result.data as CheckCredentialDetailData
                        )
                    )
                }
                is Result.Error -> {
                    mutableState.emit(LoginNumberState.HasLoading(false))
                    // A 429 code ends the flow with Dismissed; a missing errorMessageResponse or
                    // any other code falls through to Error with the message.
                    if (result.errorMessageResponse?.code == 429) {
                        mutableState.emit(LoginNumberState.Dismissed)
                    } else {
                        mutableState.emit(LoginNumberState.Error(result.message))
                    }
                }
                else -> {
                    /* Do nothing */
                }
            }
        }
    }

    /**
     * Sends an OTP to an email address; success is reported as Submitted.
     */
    fun loginEmailAddressSendOtp(loginEmailAddressSendOtpForm: LoginEmailAddressSendOtpForm) {
        viewModelScope.launch {
            mutableState.emit(LoginNumberState.HasLoading(true))
            when (val result = loginEmailAddressSendOtpUseCase.sendOtp(loginEmailAddressSendOtpForm)) {
                is Result.Success -> {
                    mutableState.emit(LoginNumberState.HasLoading(false))
                    mutableState.emit(LoginNumberState.Submitted)
                }
                is Result.Error -> {
                    mutableState.emit(LoginNumberState.HasLoading(false))
                    if (result.errorMessageResponse?.code == 429) {
                        mutableState.emit(LoginNumberState.Dismissed)
                    } else {
                        mutableState.emit(LoginNumberState.Error(result.message))
                    }
                }
                else -> {
                    /* Do nothing */
                }
            }
        }
    }

    /**
     * Sends an OTP to a mobile number; unlike the email path, success emits Idle, not Submitted.
     */
    fun loginMobileNumberSendOtp(loginMobileNumberSendOtpForm: LoginMobileNumberSendOtpForm) {
        viewModelScope.launch {
            mutableState.emit(LoginNumberState.HasLoading(true))
            when (val result = loginMobileNumberSendOtpUseCase.sendOtp(loginMobileNumberSendOtpForm)) {
                is Result.Success -> {
                    mutableState.emit(LoginNumberState.HasLoading(false))
                    mutableState.emit(LoginNumberState.Idle)
                }
                is Result.Error -> {
                    mutableState.emit(LoginNumberState.HasLoading(false))
                    if (result.errorMessageResponse?.code == 429) {
                        mutableState.emit(LoginNumberState.Dismissed)
                    } else {
                        mutableState.emit(LoginNumberState.Error(result.message))
                    }
                }
                else -> {
                    /* Do nothing */
                }
            }
        }
    }
}
