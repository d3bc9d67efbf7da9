/*
 * Holds the screen state for notifications, banners, the profile, a KYC attempt check and the
 * email and mobile OTP flows in one MutableStateFlow, and exposes it read-only as state. Each
 * action is a lambda property or function that launches a coroutine in viewModelScope. It sets a
 * loading flag, calls one use case, and folds the returned Result into a copied HistoryUiState.
 * Every action except the KYC check writes the single errorMessage field, so the latest failure
 * replaces any earlier one. Success flags and Unit signals stay set until onResetState clears
 * them, so reacting to them only once depends on calling it afterwards.
 */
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
 * sendEmailOtpUseCase serves resendEmailOtp and confirmEmailOtpUseCase serves confirmEmailOtp. The
 * mobile pair maps the same way to onResendMobileOtp and onConfirmMobileOtp.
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
     * The single source of state. Every write goes through update, which reruns its lambda on
     * contention, so concurrent coroutines changing different fields do not overwrite each other.
     */
    private val mutableState = MutableStateFlow(HistoryUiState())
    /**
     * SharingStarted.Eagerly starts collecting at once in viewModelScope, seeded with the current
     * value. This makes state follow mutableState until the scope is cancelled.
     */
    val state: StateFlow<HistoryUiState> = mutableState
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableState.value)


    /**
     * Starts profile, notification and banner loading together. Each loader sets and clears only
     * its own flag, so the three can finish in any order.
     */
    val onLoadAll: () -> Unit = {
        viewModelScope.launch {
            val onLoadProfile = async { onLoadProfile() }
            val onLoadNotification = async { onLoadNotifications() }
            val onLoadBannerNotification = async { onLoadNotificationsBanner() }
            // Each async body only calls a lambda that launches its own coroutine and returns, so
            // awaitAll resumes almost at once. Progress of the loads is visible only through the
            // loading flags in state.
            awaitAll(onLoadProfile, onLoadNotification, onLoadBannerNotification)
        }
    }

    val onLoadNotifications: () -> Unit = {
        viewModelScope.launch {
            // Raises the flag before the suspending call so the UI can show progress while it
            // waits.
            mutableState.update {
                it.copy(isLoadingNotifications = true)
            }

            val notifications = getInAppNotificationUseCase.invoke()
            // A Loading result matches no update, so isLoadingNotifications stays true until a
            // later call or onResetState changes it.
            when (notifications) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingNotifications = false,
                            notifications = notifications.data
                        )
                    }
                }

                is Result.Error -> {
                    // The previously loaded notifications list is kept; only the flag and
                    // errorMessage change.
                    mutableState.update {
                        it.copy(
                            isLoadingNotifications = false,
                            errorMessage = notifications.message
                        )
                    }
                }

                is Result.Loading -> {}
            }
        }
    }

    /**
     * Follows the same steps as onLoadNotifications but with its own flag and list. Notifications
     * and banners can therefore load at the same time without clearing each other's progress.
     */
    val onLoadNotificationsBanner: () -> Unit = {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoadingNotificationBanners = true)
            }

            val notifications = getInAppNotificationBannerUseCase.invoke()
            when (notifications) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingNotificationBanners = false,
                            notificationBanners = notifications.data
                        )
                    }
                }

                is Result.Error -> {
                    // A banner failure writes the same errorMessage as the other loaders,
                    // replacing any message already there.
                    mutableState.update {
                        it.copy(
                            isLoadingNotificationBanners = false,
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
                it.copy(isLoadingReadAllNotifications = true)
            }

            // After a success isReadAllNotificationSuccess stays true until onResetState sets it back to false.
            when (val result = readAllInAppNotificationUseCase.invoke()) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingReadAllNotifications = false,
                            isReadAllNotificationSuccess = true
                        )
                    }
                }

                is Result.Error -> {
                    // On failure isReadAllNotificationSuccess is not touched, so a true left by an
                    // earlier success remains.
                    mutableState.update {
                        it.copy(
                            isLoadingReadAllNotifications = false,
                            errorMessage = result.message
                        )
                    }
                }

                is Result.Loading -> {}
            }
        }
    }

    /**
     * Passes true to getProfileUseCase.execute, and on success replaces profile with the returned
     * data.
     */
    val onLoadProfile: () -> Unit = {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoadingProfile = true)
            }
            val profileResponse = getProfileUseCase.execute(true)
            when (profileResponse) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingProfile = false,
                            profile = profileResponse.data
                        )
                    }
                }

                is Result.Error -> {
                    // An error keeps the last loaded profile, so it can still be shown alongside
                    // errorMessage.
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
     * Resend and confirm share isLoadingMobileOtp, so whichever call finishes first clears the
     * flag while the other may still be running.
     */
    val onResendMobileOtp: () -> Unit = {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoadingMobileOtp = true) }
            when (val result = sendMobileOtpUseCase.resendOtp()) {
                is Result.Success -> {
                    // showMobileVerificationTimer works as a signal: a non-null Unit means the
                    // resend succeeded, and onResetState or a later error sets it back to null.
                    mutableState.update {
                        it.copy(
                            isLoadingMobileOtp = false,
                            showMobileVerificationTimer = Unit
                        )
                    }
                }

                is Result.Error -> {
                    // After an error showMobileVerificationTimer is null even if an earlier resend succeeded.
                    mutableState.update {
                        it.copy(
                            isLoadingMobileOtp = false,
                            errorMessage = result.message,
                            showMobileVerificationTimer = null
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Takes the OTP text as given and passes it straight to sendOtp; no length or format check is
     * made here.
     */
    val onConfirmMobileOtp: (String) -> Unit = { otp ->
        viewModelScope.launch {
            mutableState.update { it.copy(isLoadingMobileOtp = true) }
            when (val result = confirmMobileOtpUseCase.sendOtp(otp)) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingMobileOtp = false,
                            successOtp = result.data
                        )
                    }
                }

                is Result.Error -> {
                    // Clears successOtp on failure, so a code confirmed earlier no longer reads as
                    // successful.
                    mutableState.update {
                        it.copy(
                            isLoadingMobileOtp = false,
                            errorMessage = result.message,
                            successOtp = null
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
            // Running requests are not cancelled by this reset. When they finish, they write their
            // results and clear their flags over the reset values.
            it.copy(
                isLoadingNotifications = false,
                isLoadingNotificationBanners = false,
                isLoadingReadAllNotifications = false,
                isReadAllNotificationSuccess = false,
                errorMessage = null,
                isLoadingProfile = false,
                proceedToKyc = null,
                kycErrorMessage = null,
                showEmailVerificationTimer = null,
                showMobileVerificationTimer = null,
                successOtp = null,
                isLoadingMobileOtp = false,
                isLoadingEmailOtp = false
            )
        }
    }

    /**
     * No loading flag is set here; a success leaves an earlier kycErrorMessage in place, and an
     * error leaves an earlier proceedToKyc in place.
     */
    fun checkKycMaxAttempt() {
        viewModelScope.launch {
            // No loading flag guards this call, so repeated calls can overlap and each writes its
            // own result when it finishes.
            when (val result = checkKycAttemptUseCase.execute()) {
                is Result.Success -> {
                    // proceedToKyc set to Unit marks a successful check and stays set until
                    // onResetState.
                    mutableState.update {
                        it.copy(
                            proceedToKyc = Unit
                        )
                    }
                }

                is Result.Error -> {
                    // Writes kycErrorMessage rather than errorMessage, keeping KYC check failures
                    // apart from the other actions' errors.
                    mutableState.update {
                        it.copy(
                            kycErrorMessage = result.message
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Shares isLoadingEmailOtp with resendEmailOtp, so whichever call finishes first clears the
     * flag for both.
     */
    fun confirmEmailOtp(otp: String) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoadingEmailOtp = true)
            }
            // The data from sendEmailOtp becomes successOtp, the same field onConfirmMobileOtp
            // writes, so a consumer cannot tell from successOtp alone which channel confirmed.
            when (val result = confirmEmailOtpUseCase.sendEmailOtp(otp)) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingEmailOtp = false,
                            successOtp = result.data
                        )
                    }
                }

                is Result.Error -> {
                    // Unlike onConfirmMobileOtp, an error here leaves successOtp as it was.
                    mutableState.update {
                        it.copy(
                            isLoadingEmailOtp = false,
                            errorMessage = result.message
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * On error showEmailVerificationTimer keeps whatever value it held before; only onResetState clears
     * it.
     */
    fun resendEmailOtp() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoadingEmailOtp = true)
            }
            // resendEmailOtp takes no argument. On success, showEmailVerificationTimer becomes
            // Unit, which signals the email timer the same way the mobile timer field does.
            when (val result = sendEmailOtpUseCase.resendEmailOtp()) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoadingEmailOtp = false,
                            showEmailVerificationTimer = Unit
                        )
                    }
                }

                is Result.Error -> {
                    mutableState.update {
                        it.copy(
                            isLoadingEmailOtp = false,
                            errorMessage = result.message
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
