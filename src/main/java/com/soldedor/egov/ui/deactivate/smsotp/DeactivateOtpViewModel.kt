/*
 * Runs a screen that sends an OTP and then deletes or downgrades the signed-in account. All screen
 * data lives in one immutable state object, and each handler replaces it through update. Handlers
 * are function-typed properties that the UI calls. The profile is loaded first, because the OTP
 * and downgrade steps read contact fields from it and fall back to empty strings without it. A
 * countdown timer drives the resend-code text, and onResetState clears one-shot results once the
 * UI has consumed them.
 */
package com.soldedor.egov.ui.deactivate.smsotp

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.DeactivateAccountForm
import com.soldedor.egov.data.model.DeleteAccountForm
import com.soldedor.egov.data.model.DowngradeAccountForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.deactivate.DowngradeAccountUseCase
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.soldedor.egov.util.manager.SecurityManager
import java.util.concurrent.TimeUnit
import session.SessionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import qd.DeactivateSendOtpUseCase
import qd.DeleteAccountUseCase

class DeactivateOtpViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val deactivateSendOtpUseCase: DeactivateSendOtpUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val downgradeAccountUseCase: DowngradeAccountUseCase,
    private val sessionManager: SessionManager
) : BaseViewModel() {

    private val uiState = MutableStateFlow(DeactivateOtpUiState())
    /**
     * Read-only view of the state. Eagerly starts sharing in viewModelScope at once, so value is
     * current before any UI collector attaches.
     */
    val uiStateFlow: StateFlow<DeactivateOtpUiState> = uiState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        uiState.value
    )

    /**
     * The job and the timer are kept so a restart or onCleared can cancel the previous countdown.
     */
    private var timerJob: Job? = null
    private var countdownTimer: CountDownTimer? = null

    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            // An Error keeps its message for the UI. A Loading result is ignored here, since only
            // the final result is acted on.
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Error -> uiState.update { it.copy(errorMessage = result.message) }
                is Result.Loading -> {}
                is Result.Success -> {
                    // The session manager is stored in state next to the profile.
                    uiState.update { it.copy(profile = result.data, sessionManager = sessionManager) }
                    // A basic account is switched to DELETE without the user choosing an account
                    // type.
                    if (result.data.isBasicAccount) {
                        onAccountTypeChanged(AccountType.DELETE)
                    }
                }
            }
        }
    }

    val onAccountTypeChanged: (AccountType) -> Unit = { accountType ->
        uiState.update { it.copy(accountType = accountType) }
    }

    val onTextChanged: (String, Field) -> Unit = { text, field ->
        uiState.update {
            // This when is exhaustive over Field, so a new Field value will not compile until it
            // is routed to a state property here.
            when (field) {
                Field.PIN -> it.copy(pin = text)
                Field.MESSAGE -> it.copy(message = text)
                Field.SUBJECT -> it.copy(subject = text)
                Field.OTP -> it.copy(otp = text)
            }
        }
    }

    val onDeactivateSendOtp: () -> Unit = {
        viewModelScope.launch {
            // isLoading stays true until the Error or Success branch clears it. A Loading result
            // leaves it set.
            uiState.update { it.copy(isLoading = true) }

            val mobileNumber = uiState.value.profile?.mobileNumber.orEmpty()
            val emailAddress = uiState.value.profile?.emailAddress.orEmpty()
            // UNKNOWN maps to an empty reason string.
            val activityType = when(uiState.value.accountType) {
                AccountType.DELETE -> "delete"
                AccountType.DOWNGRADE -> "downgrade"
                AccountType.UNKNOWN -> ""
            }

            val form = DeactivateAccountForm(
                mobile = mobileNumber,
                email = emailAddress,
                reason = activityType
            )

            // On success, the returned data becomes successMessage for the UI to display.
            when (val result = deactivateSendOtpUseCase()) {
                is Result.Error -> {
                    uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            successMessage = result.data
                        )
                    }
                }
            }
        }
    }

    val onDeleteAccount: () -> Unit = {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }
            // Subject, message and otp are whatever was last recorded through onTextChanged.
            val form = DeleteAccountForm(
                subject = uiState.value.subject,
                message = uiState.value.message,
                otp = uiState.value.otp
            )
            when (val result = deleteAccountUseCase.repository.deleteAccount(form)) {
                is Result.Error -> {
                    uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    // Setting deactivateAccount to Unit signals completion once. onResetState
                    // returns it to null, so the UI reacts a single time.
                    uiState.update { it.copy(isLoading = false, deactivateAccount = Unit) }
                }
            }
        }
    }

    val onDowngradeAccount: () -> Unit = {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }
            // If the profile has not loaded yet, each of these fields becomes an empty string.
            val businessName = uiState.value.profile?.fullName.orEmpty()
            val idNumber = uiState.value.profile?.mobileNumber.orEmpty()
            val emailAddress = uiState.value.profile?.emailAddress.orEmpty()
            val subject = uiState.value.subject
            val message = uiState.value.message
            // The reason is always "downgrade" here, whatever accountType holds.
            val activityType = "downgrade"
            val otp = uiState.value.otp

            val form = DowngradeAccountForm(
                fullName = businessName,
                mobile = idNumber,
                email = emailAddress,
                subject = subject,
                message = message,
                reason = activityType,
                otp = otp
            )
            when (val result = downgradeAccountUseCase.downgradeAccount(form)) {
                is Result.Error -> {
                    uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    uiState.update { it.copy(isLoading = false, deactivateAccount = Unit) }
                }
            }

        }
    }

    /**
     * Both the previous job and the previous timer are cancelled first, so a restart never leaves
     * two timers writing otpTimer. A missing countdown or interval property falls back to 0.
     */
    val onOtpStartTimer: () -> Unit = {
        timerJob?.cancel()
        countdownTimer?.cancel()

        timerJob = viewModelScope.launch {
            val countdown = SecurityManager.getAppProperties().countdownOtp?.toLong() ?: 0L
            val interval = SecurityManager.getAppProperties().countdownInterval?.toLong() ?: 0L

            countdownTimer = object : CountDownTimer(countdown, interval) {
                override fun onTick(millisUntilFinished: Long) {
                    // Every tick hides the resend option. onFinish shows it again.
                    uiState.update { it.copy(isShowResendCode = false) }

                    // For example, 75000 ms gives minutes 1 and seconds 75 - 60 = 15, which
                    // formats as "Resend code in 01:15 seconds...".
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    // Seconds left within the current minute
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

                    val text = if (minutes == 0L) {
                        // The singular wording is used only when seconds is 0 or 1. For example,
                        // 1500 ms gives "Resend code in 01 second...".
                        if (seconds > 1) {
                            String.format("Resend code in %02d seconds...", seconds)
                        } else {
                            String.format("Resend code in %02d second...", seconds)
                        }
                    } else {
                        if (seconds > 1) {
                            String.format("Resend code in %02d:%02d seconds...", minutes, seconds)
                        } else {
                            String.format("Resend code in %02d:%02d second...", minutes, seconds)
                        }
                    }

                    uiState.update { it.copy(otpTimer = text) }
                }

                override fun onFinish() {
                    uiState.update { it.copy(isShowResendCode = true) }
                }
            }.start()
        }
    }

    /**
     * Only loading and the one-shot results are cleared. The profile, the entered text, the
     * account type and the timer text stay.
     */
    val onResetState: () -> Unit = {
        uiState.update {
            it.copy(
                isLoading = false,
                deactivateAccount = null,
                successMessage = null,
                errorMessage = null
            )
        }
    }

    /**
     * The countdown is cancelled so it stops updating state once the ViewModel is cleared.
     * timerJob ends with viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        countdownTimer?.cancel()
        onResetState()
    }

}
