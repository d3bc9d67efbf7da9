/*
 * Adapts the fragment's showQrDialog to a four-argument function value, passing each argument
 * through unchanged and in order.
 */
package com.soldedor.egov.ui.digitalid.online

class EnlargeQrIdDialogReference(
    private val receiver: DigitalIdOnlineFragment
) : (String, Int?, Boolean, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Int?, p3: Boolean, p4: Boolean) {
        this.receiver.showQrDialog(p1, p2, p3, p4 )
    }

}
