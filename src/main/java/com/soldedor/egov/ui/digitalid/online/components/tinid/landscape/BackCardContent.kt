/*
 * Renders the back face of the digital ID card through BackIdContent, passing the entity and QR
 * callback through unchanged, and makes the face clickable so that a tap inverts the caller-owned
 * flip flag.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

internal class BackCardContent(
    private val digitalIdEntity: DigitalIdEntity,
    private val isCardFlipped: MutableState<Boolean>,
    private val onShowQr: (String?, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        val entity = digitalIdEntity
        // The back side is pre-rotated so it reads correctly once the card is flipped
        val modifier = Modifier.graphicsLayer { rotationY = 180f }
        // Keyed on the state object, so the same lambda is reused across recompositions until a
        // different flag object is passed in.
        val onClick = remember(isCardFlipped) {
            {
                isCardFlipped.value = !isCardFlipped.value
            }
        }
        BackIdContent(entity, modifier.clickable(onClick = onClick), onShowQr)
    }
}
