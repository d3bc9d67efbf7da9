/*
 * Turns a close callback into a function object that forwards each call unchanged.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

internal class OwwaCloseClick(
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClose.invoke()
    }
}
