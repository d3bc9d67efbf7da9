/*
 * Immutable state for the deactivate email OTP screen. isEnabled is computed from subject in the
 * constructor, so each copy recomputes it. Being a body property, it is left out of equals,
 * hashCode, toString and copy.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import androidx.annotation.Keep
import com.soldedor.egov.data.model.Profile

@Keep
data class DeactivateEmailOtpUiState(
    val isLoading: Boolean = false,
    val isShowResendCode: Boolean = false,
    val profile: Profile? = null,
    val accountType: AccountType = AccountType.UNKNOWN,
    val subject : String = "",
    val message: String = "",
    val otp: String = "",
    val otpTimer: String = "",
    val timer: String = "",
    val pin: String = "",
    val deactivateAccount: Unit? = null,
    val successMessage: String? = null,
    val errorMessage: String? = null
) {
    val isEnabled: Boolean = subject.isNotBlank()
}
