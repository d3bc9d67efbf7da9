/*
 * Keeps the registration's SMS code step as one immutable state flow. Field edits, the country
 * pick and request outcomes each replace it with a copy. onScreenStart starts the resend
 * countdown, and the timer's ticks write into the same state. onSendOtp and onConfirmOtp build
 * their forms from a snapshot of the latest state, set loading, and then store a success flag or
 * the error message. Those flags stay until onResetState clears them. onCleared stops any timer
 * still running.
 */
package com.soldedor.egov.ui.register.smsotp

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.CountryDetail
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.register.request.RegisterMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.register.request.RegisterMobileNumberSendOtpForm
import com.soldedor.egov.domain.register.RegisterMobileNumberConfirmOtpUseCase
import com.soldedor.egov.domain.register.RegisterMobileNumberSendOtpUseCase
import com.soldedor.egov.util.helper.DeviceInfo
import com.soldedor.egov.util.manager.SecurityManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The registration's SMS code step: confirms the code sent to the mobile number of the step
 * before, resends it, and counts down until a resend is allowed.
 */
class RegisterSmsOtpViewModel(
    private val sendOtpUseCase: RegisterMobileNumberSendOtpUseCase,
    private val confirmOtpUseCase: RegisterMobileNumberConfirmOtpUseCase
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(RegisterSmsOtpUiState())
    val uiState: StateFlow<RegisterSmsOtpUiState> = mutableUiState.asStateFlow()

    /**
     * Held so that a restart of the countdown, or the clearing of the view model, can cancel the
     * running timer; it is null until onScreenStart first runs.
     */
    private var timer: CountDownTimer? = null

    /**
     * A property rather than a method, so the screen can take it directly as its field callback.
     * The when must cover every Field value, so each field maps to exactly one state property.
     */
    val onFieldChange: (Field, String) -> Unit = { field, value ->
        mutableUiState.update {
            when (field) {
                Field.FIRST_NAME -> it.copy(firstName = value)
                Field.SUFFIX -> it.copy(suffix = value)
                Field.MIDDLE_NAME -> it.copy(middleName = value)
                Field.LAST_NAME -> it.copy(lastName = value)
                Field.EMAIL_ADDRESS -> it.copy(emailAddress = value)
                Field.MOBILE_NUMBER -> it.copy(mobileNumber = value)
                Field.OTP_CODE -> it.copy(otpCode = value)
            }
        }
    }

    fun onCountryDetailChange(countryDetail: CountryDetail) = mutableUiState.update { it.copy(countryDetail = countryDetail) }

    /** Hides the resend button and shows the time left until it comes back. */
    fun onScreenStart() {
        // Cancels an earlier countdown first, so a second call restarts it rather than leaving two
        // timers that both write the state.
        timer?.cancel()
        val properties = SecurityManager.getInstance()
        // Missing or non-numeric settings fall back to defaults: a countdown of 0 ms finishes at
        // once and shows the resend button, and the tick interval defaults to 1000 ms.
        val countDown = properties.countdownOtp?.toLongOrNull() ?: 0L
        val interval = properties.countdownInterval?.toLongOrNull() ?: 1000L
        timer = object : CountDownTimer(countDown, interval) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                // Seconds left within the current minute. For example, 95000 ms gives 1 minute and
                // 95 - 60 = 35 seconds, shown as 01:35.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(minutes)
                mutableUiState.update {
                    it.copy(
                        isShowResendCode = false,
                        otpTimer = String.format("Resend code in %02d:%02d seconds...", minutes, seconds)
                    )
                }
            }

            override fun onFinish() {
                // Blanks the countdown text in the same update that shows the button, so the two
                // never appear together.
                mutableUiState.update { it.copy(isShowResendCode = true, otpTimer = "") }
            }
        }.start()
    }

    fun onSendOtp() {
        // Reads one snapshot, so field edits made after the call don't change a request already
        // sent. With no country picked, countryCode and mobilePrefix are sent as null.
        val state = uiState.value
        val form = RegisterMobileNumberSendOtpForm(
            firstName = state.firstName,
            suffix = state.suffix,
            middleName = state.middleName,
            lastName = state.lastName,
            email = state.emailAddress,
            mobile = state.mobileNumber,
            countryCode = state.countryDetail?.selectedCountryNameCode,
            mobilePrefix = state.countryDetail?.selectedCountryCodeWithPlus
        )
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            // Any other result leaves the state, isLoading included, as it is.
            when (val result = sendOtpUseCase.sendOtp(form)) {
                is Result.Success -> mutableUiState.update { it.copy(isLoading = false, isSuccessResendOtp = true) }
                is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                else -> {}
            }
        }
    }

    fun onConfirmOtp() {
        val state = uiState.value
        // Sends the typed code and the DeviceInfo details along with the same personal fields as
        // the resend form, but no country fields.
        val form = RegisterMobileNumberConfirmOtpForm(
            firstName = state.firstName,
            suffix = state.suffix,
            middleName = state.middleName,
            lastName = state.lastName,
            email = state.emailAddress,
            mobile = state.mobileNumber,
            otp = state.otpCode,
            deviceInformation = DeviceInfo.deviceInformation(),
            deviceId = DeviceInfo.deviceId()
        )
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            when (val result = confirmOtpUseCase.confirmOtp(form)) {
                is Result.Success -> mutableUiState.update { it.copy(isLoading = false, isSuccessConfirmOtp = true) }
                is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                else -> {}
            }
        }
    }

    /** Clears the one-off outcomes once the screen has acted on them. */
    fun onResetState() {
        mutableUiState.update {
            it.copy(isLoading = false, isSuccessResendOtp = false, isSuccessConfirmOtp = false, errorMessage = null)
        }
    }

    override fun onCleared() {
        // Stops the countdown so that its callbacks no longer update the state of a cleared view
        // model.
        timer?.cancel()
        super.onCleared()
    }
}
