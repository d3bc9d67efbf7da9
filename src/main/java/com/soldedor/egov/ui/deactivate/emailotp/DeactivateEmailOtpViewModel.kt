/*
 * Runs the account deactivation screen, where the user confirms with an emailed code. Lambdas
 * exposed as properties load the profile, record typed text, request a code, and submit either a
 * delete form or a downgrade form. Each result is written into one immutable UI state. Network
 * calls set isLoading first, then clear it and set either a success signal or an error message,
 * which onResetState clears again. The submitted forms read subject, message and otp from the
 * current state, and a separate countdown timer writes the resend text and flag into that same
 * state.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.DeleteAccountForm
import com.soldedor.egov.data.model.DowngradeAccountForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.deactivate.DowngradeAccountUseCase
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.soldedor.egov.util.manager.SecurityManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import qd.DeactivateSendOtpUseCase
import qd.DeleteAccountUseCase

class DeactivateEmailOtpViewModel constructor(
    private val getProfileUseCase: GetProfileUseCase,
    private val deactivateSendOtpUseCase: DeactivateSendOtpUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val downgradeAccountUseCase: DowngradeAccountUseCase
) : BaseViewModel() {

    /**
     * Internal rather than private so OtpCountDownTimer can write tick and finish updates into it.
     */
    @Suppress("PropertyName")
    internal val _state: MutableStateFlow<DeactivateEmailOtpUiState> =
        MutableStateFlow(DeactivateEmailOtpUiState())
    /**
     * Read-only view of _state, started eagerly with its current value, so collectors see the
     * latest state from construction on.
     */
    val state = _state.stateIn(viewModelScope, SharingStarted.Eagerly, _state.value)

    /**
     * The launching job and the Android timer are both kept, so a restart or onCleared can stop
     * the old countdown before another one writes to state.
     */
    private var otpTimerJob: Job? = null
    private var countDownTimer: CountDownTimer? = null

    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> {
                        _state.update {
                            it.copy(profile = result.data)
                        }
                        // Basic accounts are switched to DELETE automatically; other accounts keep
                        // whichever type was chosen.
                        if (result.data.isBasicAccount) {
                            onAccountTypeChanged(AccountType.DELETE)
                        }

                }
                is Result.Error -> {
                    _state.update {
                        it.copy(errorMessage = result.message)
                    }
                }
                is Result.Loading -> {}
            }
        }
    }

    val onAccountTypeChanged: (AccountType) -> Unit = { accountType ->
        _state.update { it.copy(accountType = accountType) }
    }

    val onTextChanged: (String, Field) -> Unit = { text, field ->
        _state.update {
            // Each field replaces only its own property and leaves the rest of the state as it
            // was.
            when (field) {
                Field.SUBJECT -> it.copy(subject = text)
                Field.MESSAGE -> it.copy(message = text)
                Field.OTP -> it.copy(otp = text)
                Field.PIN -> it.copy(pin = text)
            }
        }
    }

    val onDeactivateSendOtp: () -> Unit = {
        viewModelScope.launch {
            _state.update {
                it.copy(isLoading = true)
            }
            // Success data becomes successMessage and stays set until onResetState clears it.
            when (val result = deactivateSendOtpUseCase()) {
                is Result.Success -> {
                    _state.update {
                        it.copy(isLoading = false, successMessage = result.data)
                    }
                }

                is Result.Error -> {
                    _state.update { it.copy(isLoading = false, errorMessage = result.message) }
                }

                is Result.Loading -> {}
            }
        }
    }

    val onDeleteAccount: () -> Unit = {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            // Built after isLoading is set, from whatever subject, message and otp the state holds
            // at that moment.
            val form = DeleteAccountForm(
                subject = _state.value.subject,
                message = _state.value.message,
                otp = _state.value.otp
            )
            // Success stores Unit in deactivateAccount as a one-shot signal, which onResetState
            // sets back to null.
            when (val result = deleteAccountUseCase.repository.deleteAccount(form)) {
                is Result.Success -> _state.update { it.copy(isLoading = false, deactivateAccount = Unit) }
                is Result.Error -> _state.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    val onDowngradeAccount: () -> Unit = {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }

            // Missing profile values fall back to empty strings, and reason is always the fixed
            // text downgrade.
            val form = DowngradeAccountForm(
                fullName = _state.value.profile?.fullName ?: "",
                mobile = _state.value.profile?.mobileNumber ?: "",
                email = _state.value.profile?.emailAddress ?: "",
                subject = _state.value.subject,
                message = _state.value.message,
                reason = "downgrade",
                otp = _state.value.otp
            )

            when (val result = downgradeAccountUseCase.downgradeAccount(form)) {
                is Result.Success -> _state.update { it.copy(isLoading = false, deactivateAccount = Unit) }
                is Result.Error -> _state.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    // Restarts the resend countdown, cancelling any running one first
    val onOtpStartTimer: () -> Unit = {
        otpTimerJob?.cancel()
        countDownTimer?.cancel()
        otpTimerJob = viewModelScope.launch {
            // Duration and interval come from app properties, and a null value becomes 0. A zero
            // duration makes Android's CountDownTimer call onFinish as soon as it starts. start()
            // returns the timer itself, which is kept for cancelling.
            countDownTimer = OtpCountDownTimer(
                model = this@DeactivateEmailOtpViewModel,
                millisInFuture = SecurityManager.getAppProperties().countdownOtp?.toLong()
                    ?: 0L,
                countDownInterval = SecurityManager.getAppProperties().countdownInterval?.toLong()
                    ?: 0L
            ).start()
        }
    }

    val onResetState: () -> Unit = {
        _state.update {
            // Clears only loading and the one-shot outcome fields; typed text, profile, account
            // type and timer text are kept.
            it.copy(
                isLoading = false,
                deactivateAccount = null,
                successMessage = null,
                errorMessage = null
            )
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Stopping the timer keeps further ticks from writing into the state of a cleared
        // ViewModel.
        countDownTimer?.cancel()
        otpTimerJob?.cancel()
        onResetState()
    }
}
