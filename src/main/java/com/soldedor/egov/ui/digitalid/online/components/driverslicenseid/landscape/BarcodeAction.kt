package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import kotlin.jvm.internal.Lambda

// Click handler that shows the barcode for the ID's reference.
internal class BarcodeAction(
    private val onShowBarcode: (String?) -> Unit,
    private val digitalIdEntity: DigitalIdEntity
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // The callback receives only the reference string, not the whole entity.
        onShowBarcode(digitalIdEntity.reference)
    }
}
