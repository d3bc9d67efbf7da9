/*
 * Sends the entity's QR value to onShowQr when invoked.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

private class OnShowQrLambda(
    private val onShowQr: (String?) -> Unit,
    private val digitalIdEntity: DigitalIdEntity
) : () -> Unit {
    override fun invoke() {
        // reference is used only when owwaQrValue is null; if both are null, onShowQr receives
        // null.
        onShowQr(digitalIdEntity.owwaQrValue ?: digitalIdEntity.reference)
    }
}
