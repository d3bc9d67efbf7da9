/*
 * Holds one immutable snapshot of the account screen. It starts loading with no sections. Each
 * Unit? field can only be null or Unit, so it carries presence alone.
 */
package com.soldedor.egov.ui.account

import androidx.annotation.Keep
import com.soldedor.egov.data.model.Profile

@Keep
data class AccountUiState(
    val isLoading: Boolean = true,
    val groupSections: List<GroupSection> = emptyList(),
    val proceedToKyc: Unit? = null,
    val kycErrorMessage: String? = null,
    val errorMessage: String? = null,
    val showEmailVerificationTimer: Unit? = null,
    val showMobileVerificationTimer: Unit? = null,
    val successOtp: String? = null,
    val profile: Profile? = null
)
