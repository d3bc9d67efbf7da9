/*
 * Holds every argument of DeactivateEmailOtpContent and replays that call whenever it is invoked
 * with a composer. The changed argument given to invoke is not used; instead the changed value
 * stored at construction, with bit 0 set, is passed on.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import i1.e_2

internal class DeactivateEmailOtpContentLambda(
    private val uiState: DeactivateEmailOtpUiState,
    private val onTextChanged: (String, Field) -> Unit,
    private val onNavigateBack: () -> Unit,
    private val onDowngradeAccount: () -> Unit,
    private val onDeleteAccount: () -> Unit,
    private val onOtpStartTimer: () -> Unit,
    private val onDeactivateSendOtp: () -> Unit,
    private val onNavigateToEditEmail: () -> Unit ,
    private val changed: Int
) : Function2<e_2, Int, Unit> {

    override fun invoke(composer: e_2, changed: Int) {
        DeactivateEmailOtpContent(
            uiState,
            onTextChanged,
            onNavigateBack,
            onDowngradeAccount,
            onDeleteAccount,
            onOtpStartTimer,
            onDeactivateSendOtp,
            onNavigateToEditEmail,
            composer,
            this.changed or 0x1
        )
    }
}
