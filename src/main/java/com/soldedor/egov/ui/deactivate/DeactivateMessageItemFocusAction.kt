/*
 * Biometrics handler for the message field: it clears focus, then calls onShowBiometrics.
 */
package com.soldedor.egov.ui.deactivate

import androidx.compose.ui.focus.FocusManager

internal class DeactivateMessageItemFocusAction(
    private val focusManager: FocusManager,
    private val onShowBiometrics: () -> Unit
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        onShowBiometrics()
    }
}
