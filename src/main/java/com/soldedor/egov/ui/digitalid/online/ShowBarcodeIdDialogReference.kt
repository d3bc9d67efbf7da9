/*
 * Adapts the fragment's showBarcodeDialog to a one-argument function value.
 */
package com.soldedor.egov.ui.digitalid.online

class ShowBarcodeIdDialogReference(
    private val receiver: DigitalIdOnlineFragment
): (String) -> Unit {
    override fun invoke(barcode: String) {
        this.receiver.showBarcodeDialog(barcode)
    }
}
