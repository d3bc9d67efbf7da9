/*
 * Passes the ID string, the optional resource id and the passport and embassy flags unchanged to
 * the fragment's QR dialog.
 */
package com.soldedor.egov.ui.digitalid.online

internal class OnCreateViewBlockQrId(private val fragment: DigitalIdOnlineFragment) :
    (String, Int?, Boolean, Boolean) -> Unit {
    override fun invoke(
        digitalId: String, resourceId: Int?,
        isPassport: Boolean,
        isEmbassy: Boolean
    ) {
        fragment.showQrDialog(digitalId, resourceId, isPassport, isEmbassy)
    }
}
