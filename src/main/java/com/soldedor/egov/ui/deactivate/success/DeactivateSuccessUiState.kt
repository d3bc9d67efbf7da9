/*
 * Immutable state holder with defaults for an idle, empty screen: nothing loading, no profile,
 * account type UNKNOWN, and no success or error message.
 */
package com.soldedor.egov.ui.deactivate.success

import androidx.annotation.Keep
import com.soldedor.egov.data.model.Profile

/**
 * Keep stops code shrinking from removing or renaming this class. isEnabled is set once when an
 * instance is built, so copy(subject = "  ") gives false and copy(subject = "Hi") gives true.
 */
@Keep
data class DeactivateSuccessUiState constructor(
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
    // Derived from the subject; not part of equals, hashCode or toString
    val isEnabled: Boolean = subject.isNotBlank()
}
