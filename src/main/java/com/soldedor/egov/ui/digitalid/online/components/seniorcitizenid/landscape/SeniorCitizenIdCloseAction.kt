/*
 * Forwards an invocation to the captured onClose callback, adding no behaviour of its own.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

/**
 * Lambda class for SeniorCitizenIdLandscapeContent composable
 */
internal class SeniorCitizenIdCloseAction(
    private val onClose: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClose()
    }
}
