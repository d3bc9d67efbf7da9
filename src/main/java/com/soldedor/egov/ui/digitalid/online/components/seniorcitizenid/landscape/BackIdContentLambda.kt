/*
 * Wraps BackIdContent as a stored callable object. It captures a digital ID record, a modifier and
 * a QR callback, and passes all three unchanged to BackIdContent whenever it is invoked.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

/**
 * Recomposition lambda for the BackIdContent composable in SeniorCitizenIdLandscapeContent
 */
internal class BackIdContentLambda(
    private val digitalIdEntity: DigitalIdEntity,
    private val modifier: Modifier,
    private val onShowQr: (String?) -> Unit
) {
    /**
     * It must be invoked from a composition, because the call below is composable.
     */
    @Composable
    operator fun invoke() {
        BackIdContent(
            digitalIdEntity = digitalIdEntity,
            modifier = modifier,
            onShowQr = onShowQr
        )
    }
}
