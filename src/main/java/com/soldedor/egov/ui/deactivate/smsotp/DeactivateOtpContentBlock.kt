/*
 * Holds the OTP screen's state and callbacks so the composable can be called later as a plain
 * object. invoke passes them unchanged, in constructor order, to DeactivateOtpContent.
 */
package com.soldedor.egov.ui.deactivate.smsotp

import androidx.compose.runtime.Composable

class DeactivateOtpContentBlock(
    private val uiState: DeactivateOtpUiState,
    private val onNavigateBack: () -> Unit,
    private val onTextChanged: (String, Field) -> Unit,
    private val onDowngradeAccount: () -> Unit,
    private val onDeleteAccount: () -> Unit,
    private val onOtpStartTimer: () -> Unit,
    private val onDeactivateSendOtp: () -> Unit,
) {
    @Composable
    operator fun invoke() =
        DeactivateOtpContent(
            uiState,
            onNavigateBack,
            onTextChanged,
            onDowngradeAccount,
            onDeleteAccount,
            onOtpStartTimer,
            onDeactivateSendOtp
        )
}
