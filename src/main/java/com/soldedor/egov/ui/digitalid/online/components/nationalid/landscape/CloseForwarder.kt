/*
 * Passes each invocation straight to the close callback given at construction.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

internal class CloseForwarder(private val onClose: () -> Unit) : (() -> Unit) {
    override fun invoke() {
        onClose()
    }
}
