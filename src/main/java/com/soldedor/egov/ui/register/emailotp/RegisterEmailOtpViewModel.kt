/*
 * Keeps the first step's names and address, the typed code and the countdown text in one state
 * flow. The name and address setters must be filled before sendEmailOtp or confirmEmailOtp,
 * because both build their forms from whatever the state holds, blank or not. Outcomes are one-off
 * flags (isSuccessConfirmOtp, isSuccessResendOtp, errorMessage) that the screen clears with
 * resetEvents. startOtpTimer drives isShowResendCode and otpTimer from a CountDownTimer that
 * onCleared cancels.
 */
package com.soldedor.egov.ui.register.emailotp

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.register.RegisterRepositoryHolder
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.register.request.RegisterEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.register.request.RegisterEmailAddressSendOtpForm
import com.soldedor.egov.domain.register.RegisterEmailAddressSendOtpUseCase
import com.soldedor.egov.util.helper.DeviceInfo
import com.soldedor.egov.util.manager.SecurityManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The registration's e-mail code step: confirms the code sent to the address of the first step,
 * resends it, and counts down until a resend is allowed.
 */
class RegisterEmailOtpViewModel(
    private val sendOtpUseCase: RegisterEmailAddressSendOtpUseCase,
    private val registerRepositoryHolder: RegisterRepositoryHolder
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(RegisterEmailOtpUiState())
    val uiState: StateFlow<RegisterEmailOtpUiState> = mutableUiState.asStateFlow()

    /**
     * At most one timer runs at a time, because startOtpTimer cancels the previous one before
     * replacing it.
     */
    private var timer: CountDownTimer? = null

    fun onFirstNameChange(value: String) = mutableUiState.update { it.copy(firstName = value) }
    fun onSuffixChange(value: String) = mutableUiState.update { it.copy(suffix = value) }
    fun onMiddleNameChange(value: String) = mutableUiState.update { it.copy(middleName = value) }
    fun onLastNameChange(value: String) = mutableUiState.update { it.copy(lastName = value) }
    fun onEmailAddressChange(value: String) = mutableUiState.update { it.copy(emailAddress = value) }

    /**
     * Stores the code as typed, without checking its length or content.
     */
    val emailOtp: (String) -> Unit = { code -> mutableUiState.update { it.copy(otpCode = code) } }

    fun confirmEmailOtp() {
        val state = uiState.value
        // Device details are read at the moment of confirming and sent with the address and code.
        val form = RegisterEmailAddressConfirmOtpForm(
            email = state.emailAddress,
            otp = state.otpCode,
            deviceInformation = DeviceInfo.deviceInformation(),
            deviceId = DeviceInfo.deviceId()
        )
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            // A Loading result falls into the else branch and changes nothing.
            when (val result = registerRepositoryHolder.registerRepository.registerEmailAddressConfirmOtp(form)) {
                is Result.Success -> mutableUiState.update { it.copy(isLoading = false, isSuccessConfirmOtp = true) }
                is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                else -> {}
            }
        }
    }

    fun sendEmailOtp() {
        val state = uiState.value
        // Fields are sent exactly as held in the state, without trimming.
        val form = RegisterEmailAddressSendOtpForm(
            firstName = state.firstName,
            suffix = state.suffix,
            middleName = state.middleName,
            lastName = state.lastName,
            email = state.emailAddress
        )
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            when (val result = sendOtpUseCase.sendOtp(form)) {
                is Result.Success -> mutableUiState.update { it.copy(isLoading = false, isSuccessResendOtp = true) }
                is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                else -> {}
            }
        }
    }

    /** Hides the resend button and shows the time left until it comes back. */
    fun startOtpTimer() {
        timer?.cancel()
        val properties = SecurityManager.getInstance()
        // Both values come from SecurityManager as strings. A missing or non-numeric countdown
        // gives 0 ms, so the timer finishes almost at once and the resend button shows again. A
        // missing or non-numeric interval falls back to 1000 ms.
        val countDown = properties.countdownEmail?.toLongOrNull() ?: 0L
        val interval = properties.countdownInterval?.toLongOrNull() ?: 1000L
        timer = object : CountDownTimer(countDown, interval) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 95,000 ms left gives minutes = 1 and seconds = 95 − 60 = 35, shown as
                // "Resend code in 01:35 seconds...".
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(minutes)
                mutableUiState.update {
                    // Every tick hides the resend button, so it stays hidden for the whole
                    // countdown.
                    it.copy(
                        isShowResendCode = false,
                        otpTimer = String.format("Resend code in %02d:%02d seconds...", minutes, seconds)
                    )
                }
            }

            // Empties the countdown text and shows the resend button again.
            override fun onFinish() {
                mutableUiState.update { it.copy(isShowResendCode = true, otpTimer = "") }
            }
        }.start()
    }

    /** Clears the one-off outcomes once the screen has acted on them. */
    fun resetEvents() {
        mutableUiState.update {
            it.copy(isLoading = false, isSuccessResendOtp = false, isSuccessConfirmOtp = false, errorMessage = null)
        }
    }

    /**
     * Cancelling stops the timer's callbacks from updating the state after the view model is
     * cleared.
     */
    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }
}
