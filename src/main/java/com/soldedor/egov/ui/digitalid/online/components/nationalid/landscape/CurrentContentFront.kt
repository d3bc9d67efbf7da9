/*
 * Draws the front of the card with a click handler that inverts the shared flip flag. Unlike the
 * back it adds no rotation of its own, so it reads correctly while the outer Y rotation is below
 * 90 degrees.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

internal class CurrentContentFront (
    private val digitalIdEntity: DigitalIdEntity,
    private val isCardFlipped: MutableState<Boolean>,
    private val onShowQr: (String?, Boolean) -> Unit
    ) {
    @Composable
    operator fun invoke() {
        FrontIdContent(
            digitalIdEntity = digitalIdEntity,
            modifier = Modifier.clickable { isCardFlipped.value = !isCardFlipped.value },
            onShowQr = onShowQr
        )
    }
}
