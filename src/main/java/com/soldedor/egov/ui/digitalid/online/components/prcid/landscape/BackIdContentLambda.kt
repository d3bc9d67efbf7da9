/*
 * Wraps the ID's back side as a composable function value. The entity, modifier and QR callback
 * are fixed when it is built and handed to BackIdContent each time it is invoked.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import androidx.compose.runtime.Composable
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import androidx.compose.ui.Modifier

private class BackIdContentLambda(
    private val digitalIdEntity: DigitalIdEntity,
    private val modifier: Modifier,
    private val onShowQr: (String) -> Unit,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        BackIdContent(
            entity = digitalIdEntity,
            modifier = modifier,
            onShowQr = onShowQr,
        )
    }
}
