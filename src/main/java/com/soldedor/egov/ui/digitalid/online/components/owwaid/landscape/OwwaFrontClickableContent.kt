/*
 * Renders the front of the ID card with no rotation, clickable through the shared no-op handler,
 * and passes the entity and the QR callback to FrontIdContent.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

@Composable
internal fun OwwaFrontClickableContent(
    digitalIdEntity: DigitalIdEntity,
    onShowQr: (String?) -> Unit
) {
    FrontIdContent(
        digitalIdEntity = digitalIdEntity,
        modifier = Modifier.clickable(onClick = OwwaEmptyClick),
        onShowQr = onShowQr
    )
}
