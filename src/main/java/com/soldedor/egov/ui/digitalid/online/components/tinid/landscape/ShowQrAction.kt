/*
 * Calls the QR callback with birQrValue, falling back to reference when that is null, plus whether
 * the card is currently flipped.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import androidx.compose.runtime.MutableState
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

internal class ShowQrAction(
    private val onShowQr: (String?, Boolean) -> Unit,
    private val digitalIdEntity: DigitalIdEntity,
    private val isCardFlipped: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        onShowQr(
            digitalIdEntity.birQrValue ?: digitalIdEntity.reference,
            isCardFlipped.value
        )
    }
}
