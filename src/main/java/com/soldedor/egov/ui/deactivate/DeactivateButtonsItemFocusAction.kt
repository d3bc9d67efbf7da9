/*
 * Click handler that clears focus and then calls onShowBiometrics; it is used for the cancel
 * button.
 */
package com.soldedor.egov.ui.deactivate

import androidx.compose.ui.focus.FocusManager

internal class DeactivateButtonsItemFocusAction(
    private val focusManager: FocusManager,
    private val onShowBiometrics: () -> Unit
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        onShowBiometrics()
    }
}
