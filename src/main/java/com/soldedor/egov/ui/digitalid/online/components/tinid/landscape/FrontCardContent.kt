/*
 * Renders the front face of the digital ID card through FrontIdContent, passing the entity and QR
 * callback through unchanged and adding a clickable modifier that inverts the caller-owned flip
 * flag. Unlike the back face, no rotation is applied here.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity

internal class FrontCardContent(
    private val digitalIdEntity: DigitalIdEntity,
    private val isCardFlipped: MutableState<Boolean>,
    private val onShowQr: (String?, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        val entity = digitalIdEntity
        // Tapping the card toggles between front and back
        val onClick = remember(isCardFlipped) {
            {
                isCardFlipped.value = !isCardFlipped.value
            }
        }
        FrontIdContent(entity, Modifier.clickable(onClick = onClick), onShowQr)
    }
}
