/*
 * Holds the immutable state of the PIN-confirmed deactivation screen. The defaults describe an
 * idle screen with no profile, an UNKNOWN account type and empty inputs.
 */
package com.soldedor.egov.ui.deactivate.pin

import androidx.annotation.Keep
import com.soldedor.egov.data.model.Profile

@Keep
data class DeactivatePinUiState(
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
    val successMessage: String? = null,
    val errorMessage: String? = null
) {
    /**
     * This is computed at construction, so copy() recomputes it; a blank subject, even whitespace
     * only, gives false.
     */
    val isEnabled = subject.isNotBlank()
}
