/*
 * A click handler that does nothing, shared by the clickable modifiers of both card faces.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

internal object OwwaEmptyClick : () -> Unit {
    override fun invoke() {
        /* no action */
    }
}
