/*
 * Forwards invoke to the supplied onClose callback and adds no behavior of its own.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

private class OnCloseLambda(
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
