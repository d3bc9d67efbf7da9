/*
 * Forwards the held fragment to DigitalIdOnlineFragment.dismissConsent whenever it is invoked.
 */
package com.soldedor.egov.ui.digitalid.online

class ConsentDismissAction(
    private val fragment: DigitalIdOnlineFragment
) : () -> Unit {

    override fun invoke() {
        DigitalIdOnlineFragment.dismissConsent(fragment)
    }
}
