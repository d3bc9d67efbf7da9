/*
 * Draws the back of the card by calling BackIdContent with the captured record and QR callback.
 * The content is pre-flipped on the Y axis and made a click target that does nothing.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

/**
 * Lambda class for SeniorCitizenIdLandscapeContent composable
 */
internal class SeniorCitizenIdRotatedCardContent(
    private val digitalIdEntity: DigitalIdEntity,
    private val onShowQr: (String?) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The order matters: the flip is applied first and the click modifier second.
        val modifier = Modifier
            .graphicsLayer {
                // This mirrors the back face, so it is not left reversed when the card-level
                // rotation turns the whole card by 180 degrees.
                SeniorCitizenIdRotateY180(this)
            }
            .clickable(
                onClick = SeniorCitizenIdEmptyClickAction
            )
        // The modifier built above is passed in, so BackIdContent receives both the flip and the
        // empty click target.
        BackIdContent(
            digitalIdEntity = digitalIdEntity,
            modifier = modifier,
            onShowQr = onShowQr
        )
    }
}
