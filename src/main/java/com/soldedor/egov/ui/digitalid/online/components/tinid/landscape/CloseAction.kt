/*
 * Function object that forwards each invocation to the supplied close callback.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

internal class CloseAction(
    private val onClose: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClose()
    }
}
