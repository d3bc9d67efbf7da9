/*
 * Immutable snapshot of the deactivation OTP screen. Every field has a default, so
 * DeactivateOtpUiState() with no arguments is a valid starting state.
 */
package com.soldedor.egov.ui.deactivate.smsotp

import androidx.annotation.Keep
import com.soldedor.egov.data.model.Profile
import session.SessionManager

@Keep
data class DeactivateOtpUiState(
    val isLoading: Boolean = false,
    val isShowResendCode: Boolean = false,
    val profile: Profile? = null,
    val accountType: AccountType = AccountType.UNKNOWN,
    val subject: String = "",
    val message: String = "",
    val otp: String = "",
    val otpTimer: String = "",
    val timer: String = "",
    val pin: String = "",
    val deactivateAccount: Unit? = null,
    val sessionManager: SessionManager? = null,
    val successMessage: String? = null,
    val errorMessage: String? = null,
) {
    /**
     * Evaluated once, when the instance is built, so copy() with a new subject recomputes it. A
     * subject made only of spaces gives false.
     */
    val isEnabled = subject.isNotBlank()
}
