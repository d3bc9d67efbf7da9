/*
 * Immutable state for the email OTP screen, holding loading and resend flags, profile, OTP text,
 * timer text and nullable success and error fields.
 */
package app.ui.emailotp

import com.soldedor.egov.data.model.Profile

data class DeactivateUiState(
    val isLoading: Boolean = false,
    val isShowResendCode: Boolean = false,
    val profile: Profile? = null,
    val otp: String = "",
    val otpTimer: String = "",
    val successMessage: Unit? = null,
    val successResendOtpMessage: Unit? = null,
    val errorMessage: String? = null
)
