/*
 * Picks which entity field to send to the QR callback from the flip flag, and passes the flag
 * along too.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.runtime.MutableState
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

internal class QrCodeClick(
    private val digitalIdEntity: DigitalIdEntity,
    private val onShowQr: (String?, Boolean) -> Unit,
    private val isCardFlipped: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        // Flipped (true) selects the national-ID QR field; unflipped (false) selects the
        // reference.
        val urlUser = if (isCardFlipped.value) {
            digitalIdEntity.qrNationalId
        } else {
            digitalIdEntity.reference
        }

        onShowQr(urlUser, isCardFlipped.value)
    }
}
