package com.soldedor.egov.ui.forgotpin.emailotp

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressSendOtpForm
import com.soldedor.egov.domain.forgotpin.ForgotPinEmailAddressConfirmOtpUseCase
import com.soldedor.egov.domain.forgotpin.ForgotPinEmailAddressSendOtpUseCase
import com.soldedor.egov.util.manager.SecurityManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class ForgotPinEmailOtpViewModel(
    private val sendOtpUseCase: ForgotPinEmailAddressSendOtpUseCase,
    private val confirmOtpUseCase: ForgotPinEmailAddressConfirmOtpUseCase
) : BaseViewModel() {
    // Mutable state for UI.
    private val mutableUiState: MutableStateFlow<ForgotPinEmailOtpUiState> =
        MutableStateFlow(ForgotPinEmailOtpUiState())

    // Exposed flow for UI to observe.
    val uiState: StateFlow<ForgotPinEmailOtpUiState> = mutableUiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        mutableUiState.value
    )

    // Reference to the countdown job for the OTP timer.
    private var timerJob: Job? = null

    /**
     * Updates the email address in the UI state asynchronously.
     * @param emailAddress The new email address entered by the user.
     */
    val onEmailAddress: (String) -> Unit = { emailAddress ->
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(emailAddress = emailAddress)
            }
        }
    }

    /**
     * Updates the OTP text in the UI state.
     * @param otp The OTP entered by the user.
     */
    val onTextChanged: (String) -> Unit = { otp ->
        mutableUiState.update {
            it.copy(otp = otp)
        }
    }

    /**
     * Confirms the OTP entered by the user using the confirmOtpUseCase.
     * Updates the UI state based on the result.
     */
    val onEmailOtpConfirm: () -> Unit = {
        viewModelScope.launch {
            // Set loading to true at the beginning of the operation.
            mutableUiState.update {
                it.copy(isLoading = true)
            }

            val request = ForgotPinEmailAddressConfirmOtpForm(
                email = uiState.value.emailAddress,
                mobile = "",
                otp = uiState.value.otp
            )
            when (val result = confirmOtpUseCase.confirmEmailAddressOtp(form = request)) {
                is Result.Error -> {
                    mutableUiState.update {
                        // The loading flag is cleared together with the error, so the UI can
                        // retry.
                        it.copy(isLoading = false, errorMessage = result.message)
                    }
                }

                is Result.Loading -> {
                    // Handle loading state if needed.
                }

                is Result.Success -> {
                    val response = result.data

                    // Check if the response is valid based on token values.
                    val token = response.token
                    val tempToken = response.tempToken
                    // Confirmation needs only one of token or tempToken to be non-null and to pass
                    // we.O. If neither passes, this branch only clears the loading flag.
                    if ((token != null && token.isNotBlank()) || (tempToken != null && tempToken.isNotBlank())) {
                        mutableUiState.update {
                            // StateFlow drops a value equal to the current one, so a second Unit
                            // only registers as new after onResetState has set confirmed back to
                            // null.
                            it.copy(isLoading = false, successMessage = Unit)
                        }
                    } else {
                        mutableUiState.update { it.copy(isLoading = false) }
                    }
                }
            }
        }
    }

    /**
     * Sends an OTP to the provided email address using the sendOtpUseCase.
     * Updates the UI state based on the result.
     */
    val onEmailOtpSend: () -> Unit = {
        viewModelScope.launch {
            // Set loading to true at the beginning of the operation.
            mutableUiState.update {
                it.copy(isLoading = true)
            }

            val request = ForgotPinEmailAddressSendOtpForm(
                email = uiState.value.emailAddress,
                mobile = ""
            )
            when (val result = sendOtpUseCase.sendEmailAddressOtp(form = request)) {
                is Result.Error -> {
                    mutableUiState.update {
                        it.copy(isLoading = false, errorResendOtpMessage = result.message)
                    }
                }

                is Result.Loading -> {
                    // Handle loading state if needed.
                }

                is Result.Success -> {
                    mutableUiState.update {
                        // Like confirmed, otpSent must be cleared by onResetState before another
                        // Unit here counts as a new event.
                        it.copy(isLoading = false, successResendOtpMessage = Unit)
                    }
                }
            }
        }
    }

    /**
     * Kept so the next start can cancel the running countdown, ensuring only one timer writes
     * timerText.
     */
    private var otpTimer: CountDownTimer? = null

    /**
     * Starts the OTP resend countdown, cancelling any countdown already running.
     */
    val onOtpStartTimer: () -> Unit = {
        timerJob?.cancel()
        otpTimer?.cancel()

        timerJob = viewModelScope.launch {
            // The timer is created inside viewModelScope, which runs on the main thread, so its
            // callbacks post to the main Looper. A missing countdownEmail falls back to 0L, and
            // CountDownTimer then calls onFinish at once, enabling resend.
            otpTimer = object : CountDownTimer(
                /* millisInFuture = */ SecurityManager.getInstance()
                    .countdownEmail?.toLong() ?: 0L,
                /* countDownInterval = */ SecurityManager.getInstance()
                    .countdownInterval?.toLong() ?: 0L
            ) {
                // Resend is set to disabled on every tick, so it stays off from the first tick
                // until onFinish.
                override fun onTick(millisUntilFinished: Long) {
                    mutableUiState.update {
                        it.copy(isShowResendCode = false)
                    }

                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    // Splits the remainder into whole minutes and leftover seconds. For example,
                    // 125000 ms gives minutes 2 and seconds 125 - 120 = 5, shown as "Resend code
                    // in 02:05 seconds...".
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            )

                    // Any seconds value of 0 or 1 takes the singular wording. For example, 61000
                    // ms shows "Resend code in 01:01 second...".
                    if (minutes == 0L) { // only show seconds when minutes is zero
                        if (seconds > 1L)
                            mutableUiState.update {
                                it.copy(otpTimer = "Resend code in %02d seconds...".format(seconds))
                            }
                        else
                            mutableUiState.update {
                                it.copy(otpTimer = "Resend code in %02d second...".format(seconds))
                            }
                    } else { // show both minutes and seconds
                        if (seconds > 1L)
                            mutableUiState.update {
                                it.copy(
                                    otpTimer = "Resend code in %02d:%02d seconds...".format(
                                        minutes,
                                        seconds
                                    )
                                )
                            }
                        else
                            mutableUiState.update {
                                it.copy(
                                    otpTimer = "Resend code in %02d:%02d second...".format(
                                        minutes,
                                        seconds
                                    )
                                )
                            }
                    }
                }

                override fun onFinish() {
                    mutableUiState.update {
                        it.copy(isShowResendCode = true)
                    }
                }
            }.start()
        }
    }


    /**
     * Clears the OTP, the loading flag, the results and the errors in the UI state.
     */
    val onResetState: () -> Unit = {
        // Clear the OTP, loading flag, results and errors.
        mutableUiState.update {
            // The email address, timerText and isResendEnabled are kept, so a running countdown
            // and the entered address survive a reset.
            it.copy(
                isLoading = false,
                otp = "",
                successMessage = null,
                successResendOtpMessage = null,
                errorResendOtpMessage = null,
                errorMessage = null
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the one-shot events and errors when the ViewModel is destroyed.
        onResetState.invoke()
        otpTimer?.cancel()
    }
}
