/*
 * Draws the ID's front side with no rotation and a do-nothing click handler, passing the QR
 * callback through unchanged.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import androidx.compose.ui.Modifier

private class PrcIdCurrentContentFront(
    private val digitalIdEntity: DigitalIdEntity,
    private val onShowQr: (String) -> Unit,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        FrontIdContent(
            entity = digitalIdEntity,
            modifier = Modifier.clickable(
                onClick = PrcIdCurrentContentEmpty,
            ),
            onShowQr = onShowQr,
        )
    }
}
