/*
 * Renders the back of the ID card. BackIdRotation flips it 180 degrees about Y, the shared no-op
 * handler makes it clickable, and the QR callback is passed on to BackIdContent.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

@Composable
internal fun OwwaBackClickableContent(
    digitalIdEntity: DigitalIdEntity,
    onShowQr: (String?) -> Unit
) {
    BackIdContent(
        digitalIdEntity = digitalIdEntity,
        modifier = Modifier
            .graphicsLayer(BackIdRotation)
            .clickable(onClick = OwwaEmptyClick),
        onShowQr = onShowQr
    )
}
