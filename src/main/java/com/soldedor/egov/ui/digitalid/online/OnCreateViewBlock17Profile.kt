/*
 * Invoking it reloads the profile through the view model, passing true.
 */
package com.soldedor.egov.ui.digitalid.online

internal class OnCreateViewBlockProfile(private val model: DigitalIdOnlineViewModel) : () -> Unit {
    override fun invoke() {
        model.onGetProfile(true)
    }
}
