package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// Content block that renders whichever card side is currently selected.
internal class ContentSlotLambda(
    private val currentContent: MutableState<(Composer, Int) -> Unit>
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Mask 0xb covers the force and change bits, and a value of 2 means nothing changed, so
        // the group is skipped when the composer allows it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            currentContent.value(composer, 0)
        }
    }
}
