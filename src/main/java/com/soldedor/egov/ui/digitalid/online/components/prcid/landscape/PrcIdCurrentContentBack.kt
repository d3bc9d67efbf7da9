/*
 * Draws the ID's back side, turned 180 degrees about the Y axis, with a click handler that does
 * nothing.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.Modifier

private class PrcIdCurrentContentBack(
    private val digitalIdEntity: DigitalIdEntity,
    private val onShowQr: (String) -> Unit,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        BackIdContent(
            entity = digitalIdEntity,
            modifier = Modifier
                .graphicsLayer(PrcIdRotate180)
                .clickable(
                    onClick = PrcIdBackEmpty,
                ),
            onShowQr = onShowQr,
        )
    }
}
