/*
 * Wraps the ID's front side as a composable function value. The entity, modifier and QR callback
 * are fixed when it is built and handed to FrontIdContent each time it is invoked.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import androidx.compose.runtime.Composable
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import androidx.compose.ui.Modifier

private class FrontIdContentLambda(
    private val digitalIdEntity: DigitalIdEntity,
    private val modifier: Modifier,
    private val onShowQr: (String) -> Unit,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        FrontIdContent(
            entity = digitalIdEntity,
            modifier = modifier,
            onShowQr = onShowQr,
        )
    }
}
