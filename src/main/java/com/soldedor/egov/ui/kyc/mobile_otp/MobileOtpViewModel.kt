package com.soldedor.egov.ui.kyc.mobile_otp

import androidx.lifecycle.viewModelScope
import app.ui.otp.MobileOtpUiState
import auth.mobile.ResendMobileOtpUseCase
import auth.mobile.SendMobileOtpUseCase
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionManager

/**
 * The KYC mobile number check: the profile gives the number, the server texts a code to it, and
 * the six digits the user types are confirmed with the server. A new code may be asked for once
 * the three-minute timer has run out.
 */
class MobileOtpViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val resendMobileOtpUseCase: ResendMobileOtpUseCase,
    private val sendMobileOtpUseCase: SendMobileOtpUseCase,
    sessionManager: SessionManager
) : BaseViewModel() {

    private val state = MutableStateFlow(MobileOtpUiState(sessionManager = sessionManager))
    val uiState: StateFlow<MobileOtpUiState> = state.asStateFlow()
    private var timer: Job? = null

    fun refresh() {
        viewModelScope.launch {
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> state.update { it.copy(profile = result.data) }
                is Result.Error -> state.update { it.copy(errorMessage = result.message) }
                else -> Unit
            }
        }
    }

    /** Texts a code to the profile's number and starts the timer before a new one may be asked. */
    val sendOtp: () -> Unit = {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            when (val result = resendMobileOtpUseCase.resendOtp()) {
                is Result.Success -> {
                    state.update { it.copy(isLoading = false) }
                    startTimer()
                }
                is Result.Error -> state.update { it.copy(isLoading = false, errorMessage = result.message) }
                else -> state.update { it.copy(isLoading = false) }
            }
        }
    }

    val resendOtp: () -> Unit = sendOtp

    /** Confirms the six digits the user typed. */
    val onOtpInput: (String) -> Unit = { otp ->
        state.update { it.copy(otp = otp) }
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            when (val result = sendMobileOtpUseCase.sendOtp(otp)) {
                is Result.Success -> {
                    timer?.cancel()
                    state.update { it.copy(isLoading = false, successMessage = result.data) }
                }
                is Result.Error -> state.update { it.copy(isLoading = false, errorMessage = result.message) }
                else -> state.update { it.copy(isLoading = false) }
            }
        }
    }

    fun clearErrorMessage() {
        state.update { it.copy(errorMessage = null) }
    }

    private fun startTimer() {
        timer?.cancel()
        timer = viewModelScope.launch {
            for (left in OTP_SECONDS downTo 1) {
                state.update { it.copy(isShowResendCode = false, otpTimer = "%02d:%02d".format(left / 60, left % 60)) }
                delay(1000)
            }
            state.update { it.copy(isShowResendCode = true, otpTimer = "") }
        }
    }

    companion object {
        const val OTP_SECONDS = 180
    }
}
