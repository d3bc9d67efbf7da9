package com.soldedor.egov.ui.kyc.email_otp

import androidx.lifecycle.viewModelScope
import app.data.otp.ResendEmailOtpUseCase
import app.ui.emailotp.DeactivateUiState as EmailOtpUiState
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
import otp.ConfirmEmailOtpUseCase

/**
 * The KYC e-mail check: the profile gives the address, the server mails a code to it, and the
 * six digits the user types are confirmed with the server. A new code may be asked for once the
 * three-minute timer has run out.
 */
class EmailOtpViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val resendEmailOtpUseCase: ResendEmailOtpUseCase,
    private val confirmEmailOtpUseCase: ConfirmEmailOtpUseCase
) : BaseViewModel() {

    private val state = MutableStateFlow(EmailOtpUiState())
    val uiState: StateFlow<EmailOtpUiState> = state.asStateFlow()
    private var timer: Job? = null

    val onResume: () -> Unit = {
        viewModelScope.launch {
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> state.update { it.copy(profile = result.data) }
                is Result.Error -> state.update { it.copy(errorMessage = result.message) }
                else -> Unit
            }
        }
    }

    /** Mails a code to the profile's address and starts the timer before a new one may be asked. */
    val onProfileRequested: () -> Unit = {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            when (val result = resendEmailOtpUseCase.resendEmailOtp()) {
                is Result.Success -> {
                    state.update { it.copy(isLoading = false, successResendOtpMessage = Unit) }
                    startTimer()
                }
                is Result.Error -> state.update { it.copy(isLoading = false, errorMessage = result.message) }
                else -> state.update { it.copy(isLoading = false) }
            }
        }
    }

    val onEmailChanged: (String) -> Unit = {}

    val onOtpChanged: (String) -> Unit = { otp -> state.update { it.copy(otp = otp) } }

    /** Confirms the code typed so far; the field is cleared right after this call. */
    val onResendClick: () -> Unit = {
        val otp = state.value.otp
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            when (val result = confirmEmailOtpUseCase.confirmEmailOtp(otp)) {
                is Result.Success -> {
                    timer?.cancel()
                    state.update { it.copy(isLoading = false, successMessage = Unit) }
                }
                is Result.Error -> state.update { it.copy(isLoading = false, errorMessage = result.message) }
                else -> state.update { it.copy(isLoading = false) }
            }
        }
    }

    val onMessageShown: () -> Unit = {
        state.update { it.copy(successMessage = null, successResendOtpMessage = null, errorMessage = null) }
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
