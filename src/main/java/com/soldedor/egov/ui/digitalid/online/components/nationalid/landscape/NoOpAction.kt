/*
 * A shared callback that does nothing, for slots that need a function.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

internal object NoOpAction : (() -> Unit) {
    override fun invoke() {}
}
