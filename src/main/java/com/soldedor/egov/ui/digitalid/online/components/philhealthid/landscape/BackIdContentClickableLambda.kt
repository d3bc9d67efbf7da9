/*
 * Renders the back of the card through BackIdContent with a fixed modifier: a 180-degree turn
 * about the Y axis plus a clickable modifier whose handler does nothing. onShowQr passes through
 * unchanged.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

@Composable
internal fun BackIdContentClickableLambda(
    digitalIdEntity: DigitalIdEntity,
    onShowQr: (String) -> Unit
) {
    BackIdContent(
        digitalIdEntity = digitalIdEntity,
        modifier = Modifier
            .graphicsLayer { rotationY = 180f }
            .clickable(onClick = {}),
        onShowQr = onShowQr
    )
}
