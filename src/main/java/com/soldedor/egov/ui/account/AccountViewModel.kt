package com.soldedor.egov.ui.account

import a5.viewModelScope
import cj.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import vd.CheckKycAttemptUseCase
import app.data.otp.ConfirmEmailOtpUseCase
import app.data.otp.ResendEmailOtpUseCase
import auth.mobile.ConfirmMobileOtpUseCase
import auth.mobile.ResendMobileOtpUseCase

class AccountViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val checkKycAttemptUseCase: CheckKycAttemptUseCase,
    private val sendEmailOtpUseCase: ResendEmailOtpUseCase,
    private val confirmEmailOtpUseCase: ConfirmEmailOtpUseCase,
    private val sendMobileOtpUseCase: ResendMobileOtpUseCase,
    private val confirmMobileOtpUseCase: ConfirmMobileOtpUseCase

) : BaseViewModel() {
    private val uiState = MutableStateFlow(AccountUiState())
    /**
     * Started eagerly with the current value, so state mirrors uiState from construction on,
     * whether or not anything collects it.
     */
    val state: StateFlow<AccountUiState> = uiState.stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value)

    val onLoadGroupSections: () -> Unit = {
        viewModelScope.launch {
            // Each update applies copy to the latest value, so concurrent launches never overwrite
            // each other's fields.
            uiState.update {
                it.copy(loading = true)
            }
            uiState.update {
                it.copy(loading = false)
            }
        }
    }


    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            uiState.update {
                it.copy(loading = true)
            }
            val result = getProfileUseCase.execute(true)
            if (result is Result.Success) {
                uiState.update {
                    it.copy(loading = false, profile = result.data)
                }
            } else if (result is Result.Error) {
                uiState.update {
                    it.copy(loading = false, error = result.message)
                }
            } else if (result is Result.Loading) {
            }
        }
    }

    fun resendEmailOtp() {
        viewModelScope.launch {
            uiState.update {
                it.copy(loading = true)
            }
            val otpResult = sendEmailOtpUseCase.resendEmailOtp()
            if (otpResult is Result.Success) {
                uiState.update {
                    // Unit is a marker: non-null means a code was sent, and it stays set until
                    // onResetState.
                    it.copy(loading = false, otpSent = Unit)
                }
            } else if (otpResult is Result.Error) {
                uiState.update {
                    // Unlike the mobile path, otpSent is left as it was on failure.
                    it.copy(loading = false, error = otpResult.message)
                }
            } else if (otpResult is Result.Loading) {
            }
        }
    }

    fun confirmEmailOtp(otp: String) {
        viewModelScope.launch {
            uiState.update {
                it.copy(loading = true)
            }
            val otpResult = confirmEmailOtpUseCase.confirmEmailOtp(otp)
            if (otpResult is Result.Success) {
                uiState.update {
                    // Email confirmation writes the same field as mobile confirmation, so a
                    // collector of confirmMobileOTPNotice sees both flows alike.
                    it.copy(confirmMobileOTPNotice = otpResult.data)
                }
            } else if (otpResult is Result.Error) {
                uiState.update {
                    it.copy(error = otpResult.message)
                }
            } else if (otpResult is Result.Loading) {
            }

            // Done after either branch, so loading is cleared in one place; a failure keeps any
            // earlier confirmMobileOTPNotice.
            uiState.update {
                it.copy(loading = false)
            }
        }
    }

    /**
     * Touches neither loading nor error; its outcome goes only to the two kyc fields.
     */
    fun checkKycMaxAttempt() {
        viewModelScope.launch {
            val kycAttemptResult = checkKycAttemptUseCase.execute()
            if (kycAttemptResult is Result.Success) {
                uiState.update {
                    it.copy(kycAttemptReached = kycAttemptResult.data)
                }
            } else if (kycAttemptResult is Result.Error) {
                uiState.update {
                    // Kept apart from error so a failed check can be reported on its own.
                    it.copy(kycAttemptError = kycAttemptResult.message)
                }
            } else if (kycAttemptResult is Result.Loading) {
            }
        }
    }

    val onResendMobileOtp: () -> Unit = {
        viewModelScope.launch {
            uiState.update {
                it.copy(loading = true)
            }
            val otpResult = sendMobileOtpUseCase.resendOtp()
            if (otpResult is Result.Success) {
                uiState.update {
                    it.copy(loading = false, mobileOtpSent = Unit)
                }
            } else if (otpResult is Result.Error) {
                uiState.update {
                    // Clearing mobileOtpSent means a failed resend never leaves an earlier success
                    // marker beside the error.
                    it.copy(loading = false, error = otpResult.message, mobileOtpSent = null)
                }
            } else if (otpResult is Result.Loading) {
            }
        }
    }

    val onConfirmMobileOtp: (String) -> Unit = { otp ->
        viewModelScope.launch {
            uiState.update {
                it.copy(loading = true)
            }
            val otpResult = confirmMobileOtpUseCase.confirmOtp(otp)
            if (otpResult is Result.Success) {
                uiState.update {
                    it.copy(loading = false, confirmMobileOTPNotice = otpResult.data)
                }
            } else if (otpResult is Result.Error) {
                uiState.update {
                    // Clears any earlier notice so an error and a success are not shown together.
                    it.copy(loading = false, error = otpResult.message, confirmMobileOTPNotice = null)
                }
            } else if (otpResult is Result.Loading) {
            }
        }
    }

    // Clears flags and messages; the profile and the second state field are kept.
    val onResetState: () -> Unit = {
        uiState.update {
            it.copy(
                loading = false,
                kycAttemptReached = null,
                kycAttemptError = null,
                error = null,
                otpSent = null,
                mobileOtpSent = null,
                confirmMobileOTPNotice = null
            )
        }
    }
}
