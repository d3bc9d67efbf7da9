/*
 * Holds the email OTP screen's state: loading flag, resend-button visibility, address, entered
 * code, timer text, and nullable success and error results.
 */
package com.soldedor.egov.ui.forgotpin.emailotp

import androidx.annotation.Keep

@Keep
data class ForgotPinEmailOtpUiState(
    val isLoading: Boolean = false,
    val isShowResendCode: Boolean = false,
    val emailAddress: String? = null,
    val otp: String = "",
    val otpTimer: String = "",
    val successMessage: Unit? = null,
    val successResendOtpMessage: Unit? = null,
    val errorResendOtpMessage: String? = null,
    val errorMessage: String? = null,
)
