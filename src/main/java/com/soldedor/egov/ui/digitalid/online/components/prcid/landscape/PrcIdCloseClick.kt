/*
 * Click handler that just forwards to the stored onClose callback.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

private class PrcIdCloseClick(
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
