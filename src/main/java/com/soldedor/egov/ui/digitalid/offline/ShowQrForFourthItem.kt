/*
 * Adapts the two-argument QR callback to one argument, adding a fixed Int.
 */
package com.soldedor.egov.ui.digitalid.offline

internal class ShowQrForFourthItem(
    private val onShowQr: (String?, Int) -> Unit,
) : (String?) -> Unit {
    override fun invoke(qrValue: String?) = onShowQr(qrValue, 2131231367)
}
