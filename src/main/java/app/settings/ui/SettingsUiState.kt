/*
 * Holds the settings screen state; each Unit? field is a flag where null means unset, and the
 * String? fields carry messages or codes.
 */
package app.settings.ui

import com.soldedor.egov.ui.settings.GroupSection

data class SettingsUiState(
    val isLoading: Boolean = false,
    val groupSections: List<GroupSection> = SettingsGroups.groupSections,
    val proceedToKyc: Unit? = null,
    val showEmailVerificationTimer: Unit? = null,
    val showMobileVerificationTimer: Unit? = null,
    val successOtp: String? = null,
    val kycMaxAttemptError: String? = null,
    val errorMessage: String? = null
)
