/*
 * Holds an entity, modifier and QR callback and draws the front content with them when invoked.
 * The caller supplies any modifier, not the fixed click-to-flip one used by CurrentContentFront.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

internal class FrontIdContentRestart(
    private val digitalIdEntity: DigitalIdEntity,
    private val modifier: Modifier,
    private val onShowQr: (String?, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        FrontIdContent(
            digitalIdEntity = digitalIdEntity,
            modifier = modifier,
            onShowQr = onShowQr
        )
    }
}
