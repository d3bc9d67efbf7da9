package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import kotlin.jvm.internal.Lambda

// Content block for the back side of the card; clicking it flips the card.
internal class BackContentLambda(
    private val digitalIdEntity: DigitalIdEntity,
    private val isCardFlipped: MutableState<Boolean>,
    private val onShowBarcode: (String) -> Unit,
    private val dirty: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The layer comes before clickable in the chain, so the touch area turns with the
            // drawn content.
            val rotated = Modifier.graphicsLayer(Rotate180)
            // Remembered flip handler, recreated only when the state object changes
            composer.startReplaceableGroup(1157296644)
            val invalid = composer.changed(isCardFlipped)
            var onClick = composer.rememberedValue()
            // Empty marks first composition. A handler built for an older state object would
            // toggle that stale state, so it is rebuilt.
            if (invalid || onClick === Composer.Empty) {
                onClick = CardFlipToggleC(isCardFlipped)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // Entity bits 1-3 pass through, and bits 4-6 of dirty shift to bits 7-9 for the third
            // argument. For example, 0x40 becomes 0x200. The modifier slot gets no bits.
            @Suppress("UNCHECKED_CAST")
            val modifier = rotated
                .clickable(onClick = onClick as () -> Unit)

            BackIdContent(
                digitalIdEntity,
                modifier,
                onShowBarcode,
                composer,
                (dirty and 0xe) or ((dirty shl 3) and 0x380),
                0
            )
        }
    }
}
