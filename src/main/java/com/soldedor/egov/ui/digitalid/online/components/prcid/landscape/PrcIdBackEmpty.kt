/*
 * Click handler that does nothing; the back side's clickable uses it.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

internal object PrcIdBackEmpty : () -> Unit {
    override fun invoke() = Unit
}
