/*
 * Immutable snapshot of the mobile OTP screen: loading and resend flags, profile, OTP text, timer
 * strings and optional success and error messages, with every field defaulted.
 */
package app.ui.otp

import com.soldedor.egov.data.model.Profile
import session.SessionManager

data class MobileOtpUiState(
    val isLoading: Boolean = false,
    val isShowResendCode: Boolean = false,
    val profile: Profile? = null,
    val subject: String = "",
    val message: String = "",
    val otp: String = "",
    val otpTimer: String = "",
    val timer: String = "",
    val successMessage: String? = null,
    val sessionManager: SessionManager? = null,
    val errorMessage: String? = null
) {
    init {
        subject.isNotBlank()
    }
}
