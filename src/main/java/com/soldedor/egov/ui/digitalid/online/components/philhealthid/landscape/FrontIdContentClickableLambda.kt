/*
 * Renders the front of the card through FrontIdContent with a clickable modifier whose handler
 * does nothing. Unlike the back version, it applies no rotation, and onShowQr passes through
 * unchanged.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

@Composable
internal fun FrontIdContentClickableLambda(
    digitalIdEntity: DigitalIdEntity,
    onShowQr: (String) -> Unit
) {
    FrontIdContent(
        digitalIdEntity = digitalIdEntity,
        modifier = Modifier.clickable(onClick = {}),
        onShowQr = onShowQr
    )
}
