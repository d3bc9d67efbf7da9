/*
 * On click, sends owwaQrValue to the callback, or reference when owwaQrValue is null; if both are
 * null, the callback gets null.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

internal class OwwaQrClick(
    private val onShowQr: (String?) -> Unit,
    private val digitalIdEntity: DigitalIdEntity
) : () -> Unit {
    override fun invoke() {
        onShowQr.invoke(digitalIdEntity.owwaQrValue ?: digitalIdEntity.reference)
    }
}
