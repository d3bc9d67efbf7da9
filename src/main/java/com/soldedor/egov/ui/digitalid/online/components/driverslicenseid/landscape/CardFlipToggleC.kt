package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// Click handler on the back side that flips the card.
internal class CardFlipToggleC(private val isCardFlipped: MutableState<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Same toggle as the front handler, so either side flips the card.
        isCardFlipped.value = !isCardFlipped.value
    }
}
