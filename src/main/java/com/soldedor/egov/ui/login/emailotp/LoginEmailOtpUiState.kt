package com.soldedor.egov.ui.login.emailotp

import androidx.annotation.Keep

/**
 * UI state for the Email OTP step. Holds loading, resend visibility,
 * email, OTP, timer, messages, and error.
 */
@Keep
data class LoginEmailOtpUiState(
    val isLoading: Boolean = false,
    val isShowResendCode: Boolean = false,
    val emailAddress: String? = null,
    val otp: String = "",
    val otpTimer: String = "",
    val successMessage: Unit? = null,
    val successResendOtpMessage: Unit? = null,
    val errorMessage: String? = null
)
