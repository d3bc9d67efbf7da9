/*
 * Draws the back of the card from the entity, flip flag and QR callback it holds. Tapping it
 * inverts the same flip flag the front and the toggle use.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

internal class CurrentContentBack(
    private val digitalIdEntity: DigitalIdEntity,
    private val isCardFlipped: MutableState<Boolean>,
    private val onShowQr: (String?, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        BackIdContent(
            digitalIdEntity = digitalIdEntity,
            modifier = Modifier
                .graphicsLayer {
                    // Adds 180 degrees on the Y axis so that under an outer Y rotation of 180, as
                    // RotateCardYGraphicsLayer sets, the two cancel and the back is not mirrored.
                    rotationY = 180f
                }
                .clickable { isCardFlipped.value = !isCardFlipped.value },
            onShowQr = onShowQr
        )
    }
}
