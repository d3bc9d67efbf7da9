/*
 * Drives an email one-time-code login screen through one state flow that the UI observes, plus
 * lambdas the screen calls. Typed values are written into that state, and the send and confirm
 * actions read the address and code back from it when they are invoked. Each action sets
 * isLoading, awaits its use case in viewModelScope and turns the Result into a one-shot success
 * signal or an error message. A resend countdown writes a formatted text on each tick and reveals
 * the resend option when it finishes. onResetState clears results between attempts.
 */
package com.soldedor.egov.ui.login.emailotp

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.login.request.LoginEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.login.request.LoginEmailAddressSendOtpForm
import com.soldedor.egov.domain.login.LoginEmailAddressConfirmOtpUseCase
import com.soldedor.egov.domain.login.LoginEmailAddressSendOtpUseCase
import com.soldedor.egov.util.manager.SecurityManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Receives only the send and confirm use cases; all screen data lives in the state flow, and the
 * countdown lives in the two timer fields.
 */
class LoginEmailOtpViewModel(
    private val sendOtpUseCase: LoginEmailAddressSendOtpUseCase,
    private val confirmOtpUseCase: LoginEmailAddressConfirmOtpUseCase
) : BaseViewModel() {

    /** Private mutable state that can be modified within the ViewModel. */
    private val mutableUiState = MutableStateFlow(LoginEmailOtpUiState())

    /** Exposed immutable state for UI to observe changes without modifying them. */
    val uiState: StateFlow<LoginEmailOtpUiState> = mutableUiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = mutableUiState.value
    )

    // CountDownTimer to manage the OTP resend countdown
    private var timer: CountDownTimer? = null

    // Job to track and cancel the countdown coroutine when the timer is restarted
    private var timerJob: Job? = null

    /**
     * Stores the address that onEmailOtpSend and onEmailOtpConfirm later copy into their forms.
     */
    val onEmailAddress: (String) -> Unit = { email ->
        viewModelScope.launch {
            mutableUiState.update { currentState -> currentState.copy(emailAddress = email) }
        }
    }

    /**
     * Replaces the whole stored code with the field's current text on every change, without
     * checking length or content.
     */
    val onTextChanged: (String) -> Unit = { text ->
        mutableUiState.update { currentState -> currentState.copy(otp = text) }
    }

    /**
     * The form is built from the current state when the lambda runs, before the coroutine starts,
     * so edits made while the request is in flight do not change it.
     */
    val onEmailOtpConfirm: () -> Unit = {
        val form =
            LoginEmailAddressConfirmOtpForm(
                email = uiState.value.emailAddress,
                otp = uiState.value.otp
            )
        viewModelScope.launch {
            // isLoading is raised before the suspending call, and every branch below clears it
            // except Loading.
            mutableUiState.update { it.copy(isLoading = true) }
            when (val result = confirmOtpUseCase.confirmOtp(form)) {
                is Result.Success -> {
                    // Goes on only when token or tempToken is non-null and we.O returns true for
                    // it; otherwise it clears the loading flag and returns.
                    if (result.data.token?.let { it.isNotBlank() } != true &&
                        result.data.tempToken?.let { it.isNotBlank() } != true
                    ) {
                        // Reached when neither token has non-blank text, for example token null
                        // and tempToken "  ". Only the loading flag changes here, so the UI gets
                        // neither success nor error.
                        mutableUiState.update { it.copy(isLoading = false) }
                        return@launch
                    }
                    // Unit acts as a one-shot signal that stays set until onResetState clears it.
                    mutableUiState.update { it.copy(isLoading = false, successMessage = Unit) }
                }

                is Result.Error -> {
                    mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                }

                is Result.Loading -> {
                    // No further action required for loading state at this stage.
                }
            }
        }
    }

    /**
     * Sending needs only the address, which is read at call time like the confirm form.
     */
    val onEmailOtpSend: () -> Unit = {
        val form =
            LoginEmailAddressSendOtpForm(
                email = uiState.value.emailAddress
            )
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            when (val result = sendOtpUseCase.sendOtp(form)) {
                is Result.Success -> {
                    // The resend signal is kept separate from successMessage so the screen can
                    // tell a sent code from a confirmed login.
                    mutableUiState.update { it.copy(isLoading = false, successResendOtpMessage = Unit) }
                }

                is Result.Error -> {
                    mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                }

                is Result.Loading -> {
                    // No further action required for loading state at this stage.
                }
            }
        }
    }

    /**
     * Both the old job and the old timer are cancelled first so that two countdowns never write
     * otpTimer at once. The coroutine finishes right after start(), so only timer.cancel() stops a
     * running countdown.
     */
    val onOtpStartTimer: () -> Unit = {
        timerJob?.cancel()
        timer?.cancel()
        timerJob =
            viewModelScope.launch {
                // Both values are taken as milliseconds. If countdownEmail is null it becomes 0,
                // and the timer calls onFinish straight away, so the resend option shows at once.
                timer =
                    object : CountDownTimer(
                        SecurityManager.instance.getAppProperties().countdownEmail?.toLong() ?: 0L,
                        SecurityManager.instance.getAppProperties().countdownInterval?.toLong() ?: 0L
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            mutableUiState.update { it.copy(isShowResendCode = false) }
                            // For example, 75,500 ms left gives minutes 1 and seconds 75 − 60 =
                            // 15, which shows "Resend code in 01:15 seconds...".
                            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            val seconds =
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    )
                            mutableUiState.update {
                                it.copy(
                                    otpTimer =
                                        if (minutes == 0L) {
                                            // The singular wording is used only when seconds is 0
                                            // or 1. For example, 1,400 ms shows "01 second...",
                                            // and 60,000 ms shows "01:00 second...".
                                            if (seconds > 1L) {
                                                String.format("Resend code in %02d seconds...", seconds)
                                            } else {
                                                String.format("Resend code in %02d second...", seconds)
                                            }
                                        } else {
                                            if (seconds > 1L) {
                                                String.format("Resend code in %02d:%02d seconds...", minutes, seconds)
                                            } else {
                                                String.format("Resend code in %02d:%02d second...", minutes, seconds)
                                            }
                                        }
                                )
                            }
                        }

                        // otpTimer keeps its last text, so the screen must rely on
                        // isShowResendCode to switch views.
                        override fun onFinish() {
                            mutableUiState.update { it.copy(isShowResendCode = true) }
                        }
                    }.start()
            }
    }

    /**
     * Resets the loading flag, the entered OTP, the send and confirm results
     * and the error message.
     */
    val onResetState: () -> Unit = {
        mutableUiState.update { currentState ->
            currentState.copy(
                isLoading = false,
                otp = "",
                successMessage = null,
                successResendOtpMessage = null,
                errorMessage = null
            )
        }
    }

    /**
     * Resets the UI state when the ViewModel is no longer in use.
     */
    override fun onCleared() {
        super.onCleared()
        // Stops further ticks from writing into state after the ViewModel is cleared.
        timer?.cancel()
        // Clears the results and the typed code, but emailAddress, otpTimer and isShowResendCode
        // keep their values.
        onResetState()
    }
}
