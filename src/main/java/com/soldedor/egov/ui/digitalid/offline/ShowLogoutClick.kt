/*
 * Wraps the logout callback as a no-argument function that forwards each call.
 */
package com.soldedor.egov.ui.digitalid.offline

internal class ShowLogoutClick(
    private val onShowLogout: () -> Unit,
) : () -> Unit {
    override fun invoke() = onShowLogout()
}
