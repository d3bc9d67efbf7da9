package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import kotlin.jvm.internal.Lambda

// Content block for the front side of the card; clicking it flips the card.
internal class FrontContentLambda(
    private val digitalIdEntity: DigitalIdEntity,
    private val isCardFlipped: MutableState<Boolean>,
    private val onShowBarcode: (String) -> Unit,
    private val dirty: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembered flip handler, recreated only when the state object changes
            composer.startReplaceableGroup(1157296644)
            val invalid = composer.changed(isCardFlipped)
            var onClick = composer.rememberedValue()
            // Empty marks first composition. A new state object needs a new handler because the
            // old handler writes to the old state.
            if (invalid || onClick === Composer.Empty) {
                onClick = CardFlipToggleB(isCardFlipped)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // Entity bits 1-3 pass through, and bits 4-6 of dirty move to bits 7-9, the slot of
            // the third argument. For example, 0x20 becomes 0x100. The modifier slot gets no bits.
            @Suppress("UNCHECKED_CAST")
            FrontIdContent(
                digitalIdEntity,
                Modifier.clickable(onClick = onClick as () -> Unit),
                onShowBarcode,
                composer,
                (dirty and 0xe) or ((dirty shl 3) and 0x380),
                0
            )
        }
    }
}
