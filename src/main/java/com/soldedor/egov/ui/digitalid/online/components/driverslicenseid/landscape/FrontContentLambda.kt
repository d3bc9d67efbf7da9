package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import androidx.compose.runtime.remember

// Content block for the front side of the card; clicking it flips the card.
internal class FrontContentLambda(
    private val digitalIdEntity: DigitalIdEntity,
    private val isCardFlipped: MutableState<Boolean>,
    private val onShowBarcode: (String) -> Unit,
    private val dirty: Int
) {
    @Composable
    operator fun invoke() {
        // Remembered flip handler, recreated only when the state object changes
        val onClick = remember(isCardFlipped) { CardFlipToggleB(isCardFlipped) }
        FrontIdContent(digitalIdEntity, Modifier.clickable(onClick = onClick), onShowBarcode)
    }
}
