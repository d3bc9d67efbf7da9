package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import androidx.compose.runtime.remember

// Content block for the back side of the card; clicking it flips the card.
internal class BackContentLambda(
    private val digitalIdEntity: DigitalIdEntity,
    private val isCardFlipped: MutableState<Boolean>,
    private val onShowBarcode: (String) -> Unit,
    private val dirty: Int
) {
    @Composable
    operator fun invoke() {
        // The layer comes before clickable in the chain, so the touch area turns with the
        // drawn content.
        val rotated = Modifier.graphicsLayer(Rotate180)
        // Remembered flip handler, recreated only when the state object changes
        val onClick = remember(isCardFlipped) { CardFlipToggleC(isCardFlipped) }
        BackIdContent(digitalIdEntity, rotated.clickable(onClick = onClick), onShowBarcode)
    }
}
