/*
 * Turns dashboard actions into one-off DashboardState events on a shared flow. It covers KYC
 * attempt checks, email OTP confirm and resend, and profile-gated navigation to the digital ID and
 * QR scan consent screens. Each public method launches a coroutine in viewModelScope, calls one
 * use case and maps Success or Error to states, doing nothing on Loading. The OTP methods wrap
 * their call in LoadingState(true) and LoadingState(false) so the UI can show and clear progress.
 */
package com.soldedor.egov.ui.dashboard

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import app.data.otp.ResendEmailOtpUseCase
import app.data.otp.SendEmailOtpUseCase
import kyc.CheckKycAttemptUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel class for the main dashboard.
 */

class SuperDashboardViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val checkKycAttemptUseCase: CheckKycAttemptUseCase,
    private val sendEmailOtpUseCase: ResendEmailOtpUseCase,
    private val confirmEmailOtpUseCase: SendEmailOtpUseCase
) : BaseViewModel() {

    /**
     * Created with no replay and no extra buffer, so a state emitted while nothing collects is
     * dropped. While a collector exists, each emit suspends until that collector takes it, so the
     * UI must subscribe before it triggers any action.
     */
    private val mutableStateFlow = MutableSharedFlow<DashboardState>()
    val stateFlow: SharedFlow<DashboardState> = mutableStateFlow.asSharedFlow()

    fun checkKycMaxAttempt() {
        viewModelScope.launch {
            // Only the outcome matters here; the Success payload is never read.
            when (val result = checkKycAttemptUseCase.execute()) {
                is Result.Success -> {
                    mutableStateFlow.emit(DashboardState.KycAttemptPassed)
                }
                is Result.Error -> {
                    mutableStateFlow.emit(DashboardState.KycAttemptError(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }

    fun confirmEmailOtp(otp: String) {
        viewModelScope.launch {
            mutableStateFlow.emit(DashboardState.LoadingState(true))
            when (val result = confirmEmailOtpUseCase.sendEmailOtp(otp)) {
                is Result.Success -> {
                    // LoadingState(false) goes out before the result, so a collector hides
                    // progress before it reacts to OtpConfirmed or ErrorState.
                    mutableStateFlow.emit(DashboardState.LoadingState(false))
                    mutableStateFlow.emit(DashboardState.OtpConfirmed(result.data))
                }
                is Result.Error -> {
                    mutableStateFlow.emit(DashboardState.LoadingState(false))
                    mutableStateFlow.emit(DashboardState.ErrorState(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }

    fun navigateToDigitalId() {
        viewModelScope.launch {
            // A non-basic account gets NotBasicAccount. A basic PENDING account gets EmailVerified
            // if its email is verified, otherwise ShowProfile carrying the profile. Any other
            // status gets ProfileNotPending. Example: basic, PENDING, unverified email yields
            // ShowProfile.
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> {
                    val profile = result.data
                    if (!profile.isBasicAccount) {
                        mutableStateFlow.emit(DashboardState.NotBasicAccount)
                    } else if (profile.status == ProfileStatus.PENDING) {
                        if (profile.hasEmailVerified()) {
                            mutableStateFlow.emit(DashboardState.EmailVerified)
                        } else {
                            mutableStateFlow.emit(DashboardState.ShowProfile(profile))
                        }
                    } else {
                        mutableStateFlow.emit(DashboardState.ProfileNotPending)
                    }
                }
                is Result.Error -> {
                    mutableStateFlow.emit(DashboardState.ErrorState(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }

    fun navigateToNews() {
        viewModelScope.launch {
            // Launched in a coroutine because emit suspends; no use case or profile check gates
            // this navigation.
            mutableStateFlow.emit(DashboardState.NavigateToNews)
        }
    }

    fun navigateToQrScanConsent() {
        viewModelScope.launch {
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> {
                    val profile = result.data
                    // Same decision tree as navigateToDigitalId, except that a non-basic account
                    // goes straight to NavigateToQrScanConsent instead of NotBasicAccount.
                    if (!profile.isBasicAccount) {
                        mutableStateFlow.emit(DashboardState.NavigateToQrScanConsent)
                    } else if (profile.status == ProfileStatus.PENDING) {
                        if (profile.hasEmailVerified()) {
                            mutableStateFlow.emit(DashboardState.EmailVerified)
                        } else {
                            mutableStateFlow.emit(DashboardState.ShowProfile(profile))
                        }
                    } else {
                        mutableStateFlow.emit(DashboardState.ProfileNotPending)
                    }
                }
                is Result.Error -> {
                    mutableStateFlow.emit(DashboardState.ErrorState(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }

    fun resendEmailOtp() {
        viewModelScope.launch {
            mutableStateFlow.emit(DashboardState.LoadingState(true))
            // Success yields OtpResent, which carries no payload, unlike OtpConfirmed in
            // confirmEmailOtp.
            when (val result = sendEmailOtpUseCase.resendEmailOtp()) {
                is Result.Success -> {
                    mutableStateFlow.emit(DashboardState.LoadingState(false))
                    mutableStateFlow.emit(DashboardState.OtpResent)
                }
                is Result.Error -> {
                    mutableStateFlow.emit(DashboardState.LoadingState(false))
                    mutableStateFlow.emit(DashboardState.ErrorState(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }
}
