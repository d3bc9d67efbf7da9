/*
 * Turns the drawer's user actions into one-off events on a single shared stream that the screen
 * collects. Each navigation method launches a coroutine that emits one state object. The profile,
 * KYC-attempt and email OTP methods call a use case and map its Result into states. The profile
 * and OTP requests emit Loading(true) before the call and, once a Success or Error arrives,
 * Loading(false) before the outcome, so a collector sees loading end before the result. All
 * emissions run in viewModelScope, so pending ones stop when the view model is cleared.
 */
package com.soldedor.egov.ui.drawer

import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kyc.CheckKycAttemptUseCase
import androidx.lifecycle.viewModelScope
import otp.ConfirmEmailOtpUseCase
import app.data.otp.ResendEmailOtpUseCase

class ProfileViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val checkKycAttemptUseCase: CheckKycAttemptUseCase,
    private val sendEmailOtpUseCase: ResendEmailOtpUseCase,
    private val confirmEmailOtpUseCase: ConfirmEmailOtpUseCase,
) : BaseViewModel() {
    /**
     * A SharedFlow created with no replay and no buffer: emit suspends until every current
     * collector has taken the value, and a value emitted while nothing collects is lost, so the
     * screen must subscribe before calling these methods.
     */
    private val mutableStateFlow = MutableSharedFlow<ProfileState>()
    val stateFlow = mutableStateFlow.asSharedFlow()

    fun loadProfile() {
        viewModelScope.launch {
            mutableStateFlow.emit(ProfileState.Loading(true))
            // The true argument is passed to the use case as given; a Result.Loading outcome emits
            // nothing, so Loading(true) stays the last loading state emitted.
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> {
                    mutableStateFlow.emit(ProfileState.Loading(false))
                    mutableStateFlow.emit(ProfileState.Success(result.data))
                }
                is Result.Error -> {
                    mutableStateFlow.emit(ProfileState.Loading(false))
                    mutableStateFlow.emit(ProfileState.Error(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }

    fun logout() {
        viewModelScope.launch { mutableStateFlow.emit(ProfileState.Logout) }
    }

    // The drawer rows of its layout binding: each asks the screen to go to its destination.
    fun onItemHomeClick() {
        viewModelScope.launch { mutableStateFlow.emit(ProfileState.ShowHome) }
    }

    fun onItemAccountClick() {
        viewModelScope.launch { mutableStateFlow.emit(ProfileState.ShowAccount) }
    }

    fun onItemSettingsClick() {
        viewModelScope.launch { mutableStateFlow.emit(ProfileState.ShowSettings) }
    }

    fun onItemCreditsClick() {
        viewModelScope.launch { mutableStateFlow.emit(ProfileState.ShowCredits) }
    }

    fun gotoWallet() {
        viewModelScope.launch { mutableStateFlow.emit(ProfileState.ShowWallet) }
    }

    /**
     * Emits the same Logout event as logout(), so the drawer row and any other caller reach the
     * screen the same way.
     */
    fun onItemLogoutClick() = logout()

    fun showAboutPage() {
        viewModelScope.launch { mutableStateFlow.emit(ProfileState.ShowAboutPage) }
    }

    fun showChangePin() {
        viewModelScope.launch { mutableStateFlow.emit(ProfileState.ShowChangePin) }
    }

    fun showContactUs() {
        viewModelScope.launch { mutableStateFlow.emit(ProfileState.ShowContactUs) }
    }

    fun showFaq() {
        viewModelScope.launch { mutableStateFlow.emit(ProfileState.ShowFaq) }
    }

    fun showRateDialog() {
        viewModelScope.launch { mutableStateFlow.emit(ProfileState.ShowRateDialog) }
    }

    fun checkKycMaxAttempt() {
        viewModelScope.launch {
            // Unlike the other requests, this one emits no Loading states; the screen gets only
            // KycAttemptSucceeded, or KycAttemptFailed carrying the error message.
            when (val result = checkKycAttemptUseCase.execute()) {
                is Result.Success -> mutableStateFlow.emit(ProfileState.KycAttemptSucceeded)
                is Result.Error -> mutableStateFlow.emit(ProfileState.KycAttemptFailed(result.message))
                is Result.Loading -> {}
            }
        }
    }

    fun confirmEmailOtp(otp: String) {
        viewModelScope.launch {
            mutableStateFlow.emit(ProfileState.Loading(true))
            // The otp text goes to the use case unchanged; on success its data travels in
            // EmailOtpConfirmed, and a failure uses the same generic Error state as loadProfile.
            when (val result = confirmEmailOtpUseCase.confirmEmailOtp(otp)) {
                is Result.Success -> {
                    mutableStateFlow.emit(ProfileState.Loading(false))
                    mutableStateFlow.emit(ProfileState.EmailOtpConfirmed(result.data))
                }
                is Result.Error -> {
                    mutableStateFlow.emit(ProfileState.Loading(false))
                    mutableStateFlow.emit(ProfileState.Error(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }

    fun resendEmailOtp() {
        viewModelScope.launch {
            mutableStateFlow.emit(ProfileState.Loading(true))
            // Success carries no data here, so only the EmailOtpResent marker is emitted; errors
            // reuse the shared Error state, so a collector cannot tell from the state alone which
            // request failed.
            when (val result = sendEmailOtpUseCase.resendEmailOtp()) {
                is Result.Success -> {
                    mutableStateFlow.emit(ProfileState.Loading(false))
                    mutableStateFlow.emit(ProfileState.EmailOtpResent)
                }
                is Result.Error -> {
                    mutableStateFlow.emit(ProfileState.Loading(false))
                    mutableStateFlow.emit(ProfileState.Error(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }
}
