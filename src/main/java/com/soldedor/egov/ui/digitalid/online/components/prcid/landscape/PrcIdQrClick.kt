/*
 * Click handler that passes the ID's QR value to onShowQr.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

private class PrcIdQrClick(
    private val onShowQr: (String?) -> Unit,
    private val digitalIdEntity: DigitalIdEntity,
) : () -> Unit {
    override fun invoke() {
        // Uses reference when prcQrValue is null. If both are null, onShowQr receives null.
        onShowQr(
            digitalIdEntity.prcQrValue
                ?: digitalIdEntity.reference,
        )
    }
}
