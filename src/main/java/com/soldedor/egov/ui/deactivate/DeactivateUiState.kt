/*
 * Holds everything the account deactivation screen renders as one immutable snapshot, which is
 * replaced through copy on each change.
 */
package com.soldedor.egov.ui.deactivate

import com.soldedor.egov.ui.deactivate.pin.AccountType

import androidx.annotation.Keep
import com.soldedor.egov.data.model.Profile

@Keep
data class DeactivateUiState(
    val isLoading: Boolean = false,
    val isShowResendCode: Boolean = false,
    val profile: Profile? = null,
    val accountType: AccountType = AccountType.DELETE,
    val subject: String = "",
    val message: String = "",
    val otp: String = "",
    val otpTimer: String = "",
    val timer: String = "",
    val pin: String = "",
    val deactivateAccount: Unit? = null,
    val successMessage: String? = null,
    val errorMessage: String? = null,
) {
    /**
     * This is computed once per instance, so each copy with a new subject recomputes it, and a
     * subject of only spaces leaves it false.
     */
    val isEnabled: Boolean = subject.isNotBlank()
}
