/*
 * A no-argument action that does nothing when it is invoked.
 */
package com.soldedor.egov.ui.services.lgu

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
