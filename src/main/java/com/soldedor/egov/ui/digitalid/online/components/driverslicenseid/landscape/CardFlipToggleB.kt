package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// Click handler on the front side that flips the card.
internal class CardFlipToggleB(private val isCardFlipped: MutableState<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Toggles rather than sets, so clicking the front can also flip back.
        isCardFlipped.value = !isCardFlipped.value
    }
}
