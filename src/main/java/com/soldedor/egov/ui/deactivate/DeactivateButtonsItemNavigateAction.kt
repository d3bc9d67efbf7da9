/*
 * Click handler that forwards straight to onNavigateBack and does not touch focus.
 */
package com.soldedor.egov.ui.deactivate

internal class DeactivateButtonsItemNavigateAction(
    private val onNavigateBack: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onNavigateBack()
    }
}
