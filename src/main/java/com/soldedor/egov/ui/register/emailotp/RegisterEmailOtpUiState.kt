/*
 * Immutable snapshot of the email OTP screen: loading and result flags, resend visibility, name
 * parts, email, entered code, timer text and an optional error, with @Keep guarding it against
 * shrinking.
 */
package com.soldedor.egov.ui.register.emailotp

import androidx.annotation.Keep

@Keep
data class RegisterEmailOtpUiState(
  val isLoading: Boolean = false,
  val isShowResendCode: Boolean = false,
  val isSuccessResendOtp: Boolean = false,
  val isSuccessConfirmOtp: Boolean = false,
  val firstName: String = "",
  val suffix: String = "",
  val middleName: String = "",
  val lastName: String = "",
  val emailAddress: String = "",
  val otpCode: String = "",
  val otpTimer: String = "",
  val errorMessage: String? = null
)
