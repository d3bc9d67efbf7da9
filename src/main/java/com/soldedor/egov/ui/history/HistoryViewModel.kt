package com.soldedor.egov.ui.history

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import app.data.otp.ResendEmailOtpUseCase
import app.data.otp.SendEmailOtpUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kyc.CheckKycAttemptUseCase
import auth.mobile.ResendMobileOtpUseCase
import auth.mobile.SendMobileOtpUseCase
import notification.GetInAppNotificationBannerUseCase
import notification.GetInAppNotificationUseCase
import notification.ReadAllInAppNotificationUseCase

/**
 * Each loader and OTP action starts its own coroutine in viewModelScope, so pending calls are
 * cancelled when the ViewModel is cleared, and every result lands on one shared HistoryUiState.
 */
class HistoryViewModel(
    private val getInAppNotificationUseCase: GetInAppNotificationUseCase,
    private val getInAppNotificationBannerUseCase: GetInAppNotificationBannerUseCase,
    private val readAllInAppNotificationUseCase: ReadAllInAppNotificationUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val checkKycAttemptUseCase: CheckKycAttemptUseCase,
    private val sendEmailOtpUseCase: ResendEmailOtpUseCase,
    private val confirmEmailOtpUseCase: SendEmailOtpUseCase,
    private val sendMobileOtpUseCase: ResendMobileOtpUseCase,
    private val confirmMobileOtpUseCase: SendMobileOtpUseCase
) : BaseViewModel() {

    /**
     * Every write goes through update, which retries its compare-and-set, so coroutines finishing
     * at the same moment keep each other's fields instead of overwriting them.
     */
    private val mutableState = MutableStateFlow(HistoryUiState())
    /**
     * Eagerly starts sharing at once in viewModelScope, seeded with the current value, so state
     * holds the latest data even before any collector subscribes.
     */
    val state: StateFlow<HistoryUiState> = mutableState
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableState.value)


    val onLoadAll: () -> Unit = {
        viewModelScope.launch {
            // The profile, notification and banner loads run side by side; each sets and clears
            // only its own loading flag, so one slow load never hides the others.
            val onLoadProfile = async { onLoadProfile() }
            val onLoadNotification = async { onLoadNotifications() }
            val onLoadBannerNotification = async { onLoadNotificationsBanner() }
            awaitAll(onLoadProfile, onLoadNotification, onLoadBannerNotification)
        }
    }

    val onLoadNotifications: () -> Unit = {
        viewModelScope.launch {
            // This flag is cleared only in the Success and Error branches; a Loading result leaves
            // it set to true.
            mutableState.update {
                it.copy(isLoading = true)
            }

            val notifications = getInAppNotificationUseCase.invoke()
            when (notifications) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            inAppModel = notifications.data
                        )
                    }
                }

                is Result.Error -> {
                    // All loaders write the one errorMessage field, so the last failure to arrive
                    // replaces earlier ones, and a later success leaves it in place.
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = notifications.message
                        )
                    }
                }

                is Result.Loading -> {}
            }
        }
    }

    val onLoadNotificationsBanner: () -> Unit = {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoadingBanner = true)
            }

            val notifications = getInAppNotificationBannerUseCase.invoke()
            when (notifications) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingBanner = false,
                            bannerInApp = notifications.data
                        )
                    }
                }

                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            isLoadingBanner = false,
                            errorMessage = notifications.message
                        )
                    }
                }

                is Result.Loading -> {}
            }
        }
    }

    val readAllNotifications: () -> Unit = {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoadingReadAllNotification = true)
            }

            // After a success isReadAll stays true until onResetState sets it back to false.
            when (val result = readAllInAppNotificationUseCase.invoke()) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingReadAllNotification = false,
                            isReadAll = true
                        )
                    }
                }

                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            isLoadingReadAllNotification = false,
                            errorMessage = result.message
                        )
                    }
                }

                is Result.Loading -> {}
            }
        }
    }

    val onLoadProfile: () -> Unit = {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoadingProfile = true)
            }
            val profileResponse = getProfileUseCase(true)
            when (profileResponse) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingProfile = false,
                            profileModel = profileResponse.data
                        )
                    }
                }

                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            isLoadingProfile = false,
                            errorMessage = profileResponse.message
                        )
                    }
                }

                is Result.Loading -> {

                }
            }
        }
    }

    /**
     * Resend and confirm share isLoadingMobileOTP, so whichever call finishes first clears the
     * flag while the other may still be running.
     */
    val onResendMobileOtp: () -> Unit = {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoadingMobileOTP = true) }
            when (val result = sendMobileOtpUseCase()) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingMobileOTP = false,
                            responseResend = Unit
                        )
                    }
                }

                is Result.Error -> {
                    // After an error responseResend is null even if an earlier resend succeeded.
                    mutableState.update {
                        it.copy(
                            isLoadingMobileOTP = false,
                            errorMessage = result.message,
                            responseResend = null
                        )
                    }
                }

                else -> {}
            }
        }
    }

    val onConfirmMobileOtp: (String) -> Unit = { otp ->
        viewModelScope.launch {
            mutableState.update { it.copy(isLoadingMobileOTP = true) }
            when (val result = confirmMobileOtpUseCase(otp)) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingMobileOTP = false,
                            responseMobile = result.data
                        )
                    }
                }

                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            isLoadingMobileOTP = false,
                            errorMessage = result.message,
                            responseMobile = null
                        )
                    }
                }

                else -> {}
            }
        }
    }

    // Clears flags and responses but keeps the loaded notifications, banners and profile
    val onResetState: () -> Unit = {
        mutableState.update {
            // StateFlow skips a value equal to the current one, so a repeated success that stores
            // the same Unit emits nothing new unless this reset has put the field back to null
            // first.
            it.copy(
                isLoading = false,
                isLoadingBanner = false,
                isLoadingReadAllNotification = false,
                isReadAll = false,
                errorMessage = null,
                isLoadingProfile = false,
                responseKycAttempt = null,
                errorKycAttempt = null,
                resendOtpEmailResult = null,
                responseResend = null,
                responseMobile = null,
                isLoadingMobileOTP = false,
                isLoadingOtpEmail = false
            )
        }
    }

    /**
     * No loading flag is set here; a success leaves an earlier errorKycAttempt in place, and an
     * error leaves an earlier responseKycAttempt in place.
     */
    fun checkKycMaxAttempt() {
        viewModelScope.launch {
            when (val result = checkKycAttemptUseCase()) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            responseKycAttempt = result.data
                        )
                    }
                }

                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            errorKycAttempt = result.message
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Shares isLoadingOtpEmail with resendEmailOtp, so whichever call finishes first clears the
     * flag for both.
     */
    fun confirmEmailOtp(otp: String) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoadingOtpEmail = true)
            }
            when (val result = confirmEmailOtpUseCase(otp)) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingOtpEmail = false,
                            responseMobile = result.data
                        )
                    }
                }

                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            isLoadingOtpEmail = false,
                            errorMessage = result.message
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * On error resendOtpEmailResult keeps whatever value it held before; only onResetState clears
     * it.
     */
    fun resendEmailOtp() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoadingOtpEmail = true)
            }
            when (val result = sendEmailOtpUseCase()) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingOtpEmail = false,
                            resendOtpEmailResult = Unit
                        )
                    }
                }

                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            isLoadingOtpEmail = false,
                            errorMessage = result.message
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
