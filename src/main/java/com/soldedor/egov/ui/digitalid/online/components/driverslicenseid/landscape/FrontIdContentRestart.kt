/*
 * Wraps FrontIdContent in a private composable that passes the entity, modifier and barcode
 * callback through unchanged.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.runtime.Composable
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import androidx.compose.ui.Modifier

@Composable
private fun frontIdContentRestart(
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier,
    onShowBarcode: (String) -> Unit
) {
    // No arguments are changed or added here.
    FrontIdContent(digitalIdEntity, modifier, onShowBarcode)
}
