/*
 * Shared callback object whose invoke does nothing when called.
 */
package com.soldedor.egov.ui.services.search

object NoOpAction: () -> Unit {
    override fun invoke() { }
}
