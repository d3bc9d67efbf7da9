/*
 * Drives an account screen by keeping one mutable AccountUiState and exposing it read-only. Each
 * action launches a coroutine on viewModelScope that sets isLoading, calls one use case and folds
 * the returned Result into the state. A Success writes data or a non-null Unit marker, an Error
 * writes a message field, and a Loading result adds nothing beyond what earlier steps set. Markers
 * and messages stay set until onResetState clears them, so a new collector sees them again until
 * then. Nothing cancels an earlier job, so actions can overlap.
 */
package com.soldedor.egov.ui.account

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import egov.app.R
import kyc.CheckKycAttemptUseCase
import otp.ConfirmEmailOtpUseCase
import app.data.otp.ResendEmailOtpUseCase
import auth.mobile.SendMobileOtpUseCase
import auth.mobile.ResendMobileOtpUseCase

class AccountViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val checkKycAttemptUseCase: CheckKycAttemptUseCase,
    private val sendEmailOtpUseCase: ResendEmailOtpUseCase,
    private val confirmEmailOtpUseCase: ConfirmEmailOtpUseCase,
    private val sendMobileOtpUseCase: ResendMobileOtpUseCase,
    private val confirmMobileOtpUseCase: SendMobileOtpUseCase

) : BaseViewModel() {
    /**
     * This is the only writer of screen state; every change goes through update, which retries the
     * copy lambda atomically, so concurrent coroutines don't lose each other's fields.
     */
    private val uiState = MutableStateFlow(AccountUiState())

    // The screen's one group: the entries AccountContentBody opens.
    private val groupSections = listOf(
        GroupSection(
            "ACCOUNT",
            listOf(
                ItemSection(R.drawable.ic_settings_account, "Personal Information", Type.PERSONAL_INFORMATION),
                ItemSection(R.drawable.ic_preferred_language_check, "Preferred Language", Type.PREFERRED_LANGUAGE),
                ItemSection(R.drawable.ic_settings_change_pin, "Access and Control", Type.ACCESS_AND_CONTROL),
            )
        )
    )
    /**
     * Mirrors uiState with no transformation and starts Eagerly with its current value, so
     * state.value is valid before anything collects.
     */
    val state: StateFlow<AccountUiState> = uiState.stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value)

    val onLoadGroupSections: () -> Unit = {
        viewModelScope.launch {
            // The two updates run with no suspension between them, so a collector of the conflated
            // StateFlow may never observe isLoading as true.
            uiState.update {
                it.copy(isLoading = true)
            }
            uiState.update {
                it.copy(isLoading = false, groupSections = groupSections)
            }
        }
    }


    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            uiState.update {
                it.copy(isLoading = true)
            }
            val result = getProfileUseCase.execute(true)
            // On Error the earlier profile is kept, and a Loading result leaves isLoading true
            // until some later update clears it.
            if (result is Result.Success) {
                uiState.update {
                    it.copy(isLoading = false, profile = result.data)
                }
            } else if (result is Result.Error) {
                uiState.update {
                    it.copy(isLoading = false, errorMessage = result.message)
                }
            } else if (result is Result.Loading) {
            }
        }
    }

    fun resendEmailOtp() {
        viewModelScope.launch {
            uiState.update {
                it.copy(isLoading = true)
            }
            val otpResult = sendEmailOtpUseCase.resendEmailOtp()
            if (otpResult is Result.Success) {
                uiState.update {
                    // Unit serves as a one-shot marker: non-null tells the UI to start the email
                    // timer, and onResetState sets it back to null.
                    it.copy(isLoading = false, showEmailVerificationTimer = Unit)
                }
            } else if (otpResult is Result.Error) {
                uiState.update {
                    it.copy(isLoading = false, errorMessage = otpResult.message)
                }
            } else if (otpResult is Result.Loading) {
            }
        }
    }

    fun confirmEmailOtp(otp: String) {
        viewModelScope.launch {
            uiState.update {
                it.copy(isLoading = true)
            }
            val otpResult = confirmEmailOtpUseCase.confirmEmailOtp(otp)
            if (otpResult is Result.Success) {
                uiState.update {
                    // The branches leave isLoading alone; the single update after them clears it
                    // whatever the result, Loading included.
                    it.copy(successOtp = otpResult.data)
                }
            } else if (otpResult is Result.Error) {
                uiState.update {
                    it.copy(errorMessage = otpResult.message)
                }
            } else if (otpResult is Result.Loading) {
            }

            uiState.update {
                it.copy(isLoading = false)
            }
        }
    }

    fun checkKycMaxAttempt() {
        viewModelScope.launch {
            val kycAttemptResult = checkKycAttemptUseCase.execute()
            if (kycAttemptResult is Result.Success) {
                uiState.update {
                    // takeIf turns the Boolean into a marker: data true gives Unit, so
                    // proceedToKyc becomes non-null, while false gives null and clears any earlier
                    // marker. This action never sets isLoading.
                    it.copy(proceedToKyc = Unit.takeIf { kycAttemptResult.data })
                }
            } else if (kycAttemptResult is Result.Error) {
                uiState.update {
                    // The message goes to kycErrorMessage rather than errorMessage, so errors from
                    // the other actions don't overwrite it.
                    it.copy(kycErrorMessage = kycAttemptResult.message)
                }
            } else if (kycAttemptResult is Result.Loading) {
            }
        }
    }

    val onResendMobileOtp: () -> Unit = {
        viewModelScope.launch {
            uiState.update {
                it.copy(isLoading = true)
            }
            val otpResult = sendMobileOtpUseCase.resendOtp()
            if (otpResult is Result.Success) {
                uiState.update {
                    it.copy(isLoading = false, showMobileVerificationTimer = Unit)
                }
            } else if (otpResult is Result.Error) {
                uiState.update {
                    // On failure the mobile timer marker is also cleared, whereas the email resend
                    // path leaves showEmailVerificationTimer as it was.
                    it.copy(isLoading = false, errorMessage = otpResult.message, showMobileVerificationTimer = null)
                }
            } else if (otpResult is Result.Loading) {
            }
        }
    }

    val onConfirmMobileOtp: (String) -> Unit = { otp ->
        viewModelScope.launch {
            uiState.update {
                it.copy(isLoading = true)
            }
            // Success stores its data in the same successOtp field that confirmEmailOtp writes.
            val otpResult = confirmMobileOtpUseCase.sendOtp(otp)
            if (otpResult is Result.Success) {
                uiState.update {
                    it.copy(isLoading = false, successOtp = otpResult.data)
                }
            } else if (otpResult is Result.Error) {
                uiState.update {
                    // Failure also nulls successOtp, so an earlier success from either
                    // confirmation doesn't remain beside the error.
                    it.copy(isLoading = false, errorMessage = otpResult.message, successOtp = null)
                }
            } else if (otpResult is Result.Loading) {
            }
        }
    }

    // Clears flags and messages; the profile and the second state field are kept.
    val onResetState: () -> Unit = {
        uiState.update {
            // Runs synchronously rather than in a coroutine, so the fields are cleared before the
            // call returns.
            it.copy(
                isLoading = false,
                proceedToKyc = null,
                kycErrorMessage = null,
                errorMessage = null,
                showEmailVerificationTimer = null,
                showMobileVerificationTimer = null,
                successOtp = null
            )
        }
    }
}
