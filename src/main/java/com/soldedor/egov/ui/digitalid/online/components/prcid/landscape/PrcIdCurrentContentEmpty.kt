/*
 * Click handler that does nothing; the front side's clickable uses it.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

internal object PrcIdCurrentContentEmpty : () -> Unit {
    override fun invoke() = Unit
}
