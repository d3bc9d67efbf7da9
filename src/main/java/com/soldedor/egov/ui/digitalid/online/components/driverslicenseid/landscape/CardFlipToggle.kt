/*
 * Each call inverts the shared flip state, so two clicks return the card to the side it started
 * on.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// Click handler that flips the card.
internal class CardFlipToggle(private val isCardFlipped: MutableState<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        isCardFlipped.value = !isCardFlipped.value
    }
}
