/*
 * Keeps the settings screen's UI state in one MutableStateFlow and exposes it read-only as state.
 * Each action launches a coroutine in viewModelScope, calls one use case, and folds the Result
 * into a copy of that state. Errors fill a message field, while successes set one-shot signal
 * fields such as proceedToKyc, the timer fields or successOtp, which stay set until onResetState
 * clears them. checkProfile is the exception: it reports through caller callbacks instead of
 * state, and Loading results are ignored throughout.
 */
package com.soldedor.egov.ui.settings

import base.BaseViewModel
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import app.data.otp.ResendEmailOtpUseCase
import app.data.otp.SendEmailOtpUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kyc.CheckKycAttemptUseCase
import auth.mobile.ResendMobileOtpUseCase
import auth.mobile.SendMobileOtpUseCase
import session.SessionManager
import app.settings.ui.SettingsUiState
import androidx.lifecycle.viewModelScope

class SettingsViewModel(
    private val sessionManager: SessionManager,
    private val getProfileUseCase: GetProfileUseCase,
    private val checkKycAttemptUseCase: CheckKycAttemptUseCase,
    private val sendEmailOtpUseCase: ResendEmailOtpUseCase,
    private val confirmEmailOtpUseCase: SendEmailOtpUseCase,
    private val sendMobileOtpUseCase: ResendMobileOtpUseCase,
    private val confirmMobileOtpUseCase: SendMobileOtpUseCase,
) : BaseViewModel() {

    /**
     * Every change goes through update, which applies copy atomically, so concurrent coroutines
     * cannot overwrite each other's fields.
     */
    private val mutableState = MutableStateFlow(SettingsUiState())
    /**
     * Eagerly starts collecting at once, and the initial value is the current one, so readers see
     * the default state before any update arrives.
     */
    val state: StateFlow<SettingsUiState> = mutableState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = mutableState.value
    )

    // Refreshes the status labels of the fourth and fifth items of the first group
    val onLoadGroupSections: () -> Unit = {
        viewModelScope.launch {
            // The list is copied so the list held by the current state is not changed in place;
            // update then publishes the new list.
            val newGroups = mutableState.value.groupSections.toMutableList()
            // first() throws if groupSections is empty, so at least one group must already exist
            // when this runs.
            val firstGroup = mutableState.value.groupSections.first()
            val firstGroupItems = firstGroup.items.toMutableList()
            // This item is read before the size check below, so the first group needs at least
            // four items.
            val firstItem = firstGroup.items[3]
            if (3 < firstGroupItems.size)
                // The item keeps its icon, name and type and gets only a new status text; with
                // biometrics on, the fourth item shows "Enabled".
                firstGroupItems[3] = ItemSection(
                    firstItem.drawableResId,
                    firstItem.name, firstItem.type,
                    if (sessionManager.isBiometricEnabled()) {
                        "Enabled"
                    } else {
                        "Disabled"
                    }
                )

            // The fifth slot takes its icon, name and type from the group's last item; with
            // exactly five items, that is the fifth item itself.
            val lastNotification = firstGroup.items.last()
            if (4 < firstGroupItems.size)
                firstGroupItems[4] = ItemSection(
                    lastNotification.drawableResId,
                    lastNotification.name, lastNotification.type,
                    if (sessionManager.isPushEnabled().not()) "Disabled" else "Enabled"
                )

            if (newGroups.isNotEmpty())
                // The first group is rebuilt with the same title and the patched item list.
                newGroups[0] = GroupSection(firstGroup.title, firstGroupItems)


            mutableState.update {
                it.copy(
                    groupSections = newGroups
                )
            }
        }
    }

    /**
     * The outcome goes to the callbacks instead of the state; a Loading result calls neither
     * callback.
     */
    fun checkProfile(
        profileCallback: (pairProfileSessionManager: Pair<Profile, SessionManager>) -> Unit,
        errorCallback: (String) -> Unit
    ) {
        viewModelScope.launch {
            when (val response = getProfileUseCase.execute(true)) {
                is Result.Error -> {
                    errorCallback.invoke(response.message)
                }

                is Result.Loading -> {

                }

                is Result.Success -> {
                    // On success the caller gets both the profile and the session manager as one
                    // pair.
                    profileCallback.invoke(Pair(response.data, sessionManager))

                }
            }
        }

    }


    /**
     * Success sets proceedToKyc to Unit as a one-shot signal, and failure stores the message in
     * kycMaxAttemptError; both remain set until onResetState.
     */
    fun checkKycMaxAttempt() {
        viewModelScope.launch {
            when (val response = checkKycAttemptUseCase.execute()) {
                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            kycMaxAttemptError = response.message
                        )
                    }
                }

                is Result.Loading -> {

                }

                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            proceedToKyc = Unit
                        )
                    }
                }
            }
        }
    }

    fun confirmEmailOtp(otp: String) {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            // The OTP is confirmed through confirmEmailOtpUseCase, and isLoading stays true until
            // a result returns.
            when (val response = confirmEmailOtpUseCase.sendEmailOtp(otp)) {
                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = response.message
                        )
                    }
                }

                is Result.Loading -> {

                }

                is Result.Success -> {
                    mutableState.update { it.copy(isLoading = false, successOtp = response.data) }
                }
            }
            // This clears isLoading after every branch, including Loading, which does not reset it
            // itself.
            mutableState.update { it.copy(isLoading = false) }
        }

    }

    /**
     * This has no trailing reset, so a Loading result would leave isLoading true.
     */
    fun resendEmailOtp() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            when (val response = sendEmailOtpUseCase.resendEmailOtp()) {
                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            errorMessage = response.message,
                            isLoading = false
                        )
                    }
                }

                is Result.Loading -> {

                }

                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            showEmailVerificationTimer = Unit,
                            isLoading = false,
                        )
                    }
                }
            }
        }
    }


    /**
     * Being a lambda property, it can be handed straight to the UI as a callback; it follows the
     * same pattern as resendEmailOtp.
     */
    val onResendMobileOtp: () -> Unit = {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            when (val response = sendMobileOtpUseCase.resendOtp()) {
                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = response.message
                        )
                    }
                }

                is Result.Loading -> {

                }

                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            showMobileVerificationTimer = Unit
                        )
                    }
                }
            }
        }
    }

    val onConfirmMobileOtp: (String) -> Unit = { otp: String ->
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            when (val response = confirmMobileOtpUseCase.sendOtp(otp)) {
                is Result.Error -> {
                    // successOtp is cleared on error, so an earlier success is not shown next to
                    // the new error message.
                    mutableState.update { it.copy(isLoading = false, successOtp = null, errorMessage = response.message) }
                }

                is Result.Loading -> {

                }

                is Result.Success -> {
                    mutableState.update {
                        it.copy(successOtp = response.data, isLoading = false)
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously without a coroutine; it clears every signal and message plus isLoading,
     * but leaves groupSections untouched.
     */
    val onResetState = {

        mutableState.update {
            it.copy(
                isLoading = false,
                proceedToKyc = null,
                showEmailVerificationTimer = null,
                showMobileVerificationTimer = null,
                successOtp = null,
                kycMaxAttemptError = null,
                errorMessage = null
            )
        }

    }


}
