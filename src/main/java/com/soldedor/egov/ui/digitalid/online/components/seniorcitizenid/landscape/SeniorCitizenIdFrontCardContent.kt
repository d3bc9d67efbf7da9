/*
 * Draws the front of the card by calling FrontIdContent with the captured record and QR callback.
 * A clickable modifier is attached whose handler does nothing.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

/**
 * Lambda class for SeniorCitizenIdLandscapeContent composable
 */
internal class SeniorCitizenIdFrontCardContent(
    private val digitalIdEntity: DigitalIdEntity,
    private val onShowQr: (String?) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The no-op handler makes the front a click target that triggers no action.
        val modifier = Modifier.clickable(
            onClick = SeniorCitizenIdEmptyAction
        )
        FrontIdContent(
            digitalIdEntity = digitalIdEntity,
            modifier = modifier,
            onShowQr = onShowQr
        )
    }
}
